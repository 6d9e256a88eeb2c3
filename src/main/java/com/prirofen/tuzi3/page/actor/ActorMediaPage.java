/*
 * Full-screen page that lists one actor's videos in a five-column paging grid, under a header with
 * a title, a page counter and a spinner. loadList binds a MediaListAdapter and an ActorMediaLoader
 * to the grid. The loader and its callback write requestTag and totalCount back into this page,
 * and the adapter and the page counter read them. Choosing an item opens MediaDetailPage with that
 * item's vid.
 */
package com.prirofen.tuzi3.page.actor;

import android.os.Bundle;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.LoadMoreListener;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.ProgressHeader;

public class ActorMediaPage extends com.badlogic.gdx.a.a.Group implements LoadMoreListener, ChildFocusHandler, ChildAddListener {

    public final static String TAG = ActorMediaPage.class.getSimpleName();

    com.badlogic.gdx.a.a.b.Label titleLabel;
    TuziApiClient dataSource;
    String actorName;
    private int mode;
    /**
     * Server total from the latest accepted reply; MediaListAdapter.getCount and the page counter
     * both read it.
     */
    int totalCount = 0;
    MediaListAdapter adapter;
    PagingGrid<MediaListModel> list;

    /**
     * loadList sets this to the actor name, and ActorMediaLoader extends it on each request; a
     * reply carrying any other tag is reported as failed.
     */
    String requestTag = "";
    int pageSize = 50;
    private com.badlogic.gdx.a.a.b.Image background;
    int offset = 0;
    final int itemWidth = 1099;
    final int itemHeight = 642;

    ProgressHeader pager;
    private LoadingView loadingView;
    com.badlogic.gdx.a.a.b.Label pageLabel;
    private final int columnCount = 5;

    public ActorMediaPage(final BasePage2 g, String actorName, int mode) {
    	super(g);
        this.actorName = actorName;
        this.mode = mode;
        initViews();
    }

    /**
     * Modes 4, 6 and 8 get the related-videos title, and every other mode gets the starred-in
     * title, each appended to the actor name.
     */
    private String buildTitle(String actorName, int mode) {
    	String title;
    	switch(mode){
    	case 4:
    	case 6:
    	case 8:
    		title = actorName+"相关的视频";
    		break;
    	default:
    		title = actorName+"主演过的电影";
    	}
		return title;
	}

	/**
	 * Creates the background, grid, loading view and header in that order, and registers this page
	 * as the grid's load-more, item-click and item-select listener.
	 */
	private void initViews() {
        getResources().setRootTouchable(false);

        background = ViewFactory.createResourceActor(getResources(), R.drawable.list_bg);

        background.c_(1280,720);
        c(background);
        c_(1280,720-40);
        dataSource = new TuziApiClient();
        list = new PagingGrid <MediaListModel>(getResources(), pageSize);
        configureList(list);
        list.setLoadMoreListener(this);
        list.setItemClickListener(this);
        list.setItemSelectListener(this);
        
        c(list);
        
        loadingView = new LoadingView(getResources());
        c(loadingView);
        
        initPager();
    }

    private void initPager() {
        pager = new ProgressHeader(getResources(), 720);
        titleLabel = pager.nameLabel;
        pager.setValues(buildTitle(actorName, mode), "0/0");
        pageLabel = pager.countLabel;
        c(pager);
    }

    @Override
	public void P() {
		if (background != null)
			background.setResourceId(R.drawable.list_bg);
		super.P();
	}

	/**
	 * Reads the item at position from the grid's loaded data, so position must fall within pages
	 * already fetched, and passes its vid under the key mediaId.
	 */
	@Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor childView, int position, AbsListView2 parentView) {
        MediaListModel mediaItem = list.measureGrid().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("mediaId", mediaItem.getVid());
        getResources().startPageWithArgs(MediaDetailPage.class, bundle);

    }

    /**
     * Sizes the grid to itemWidth by itemHeight, with five columns, 326 units of horizontal
     * spacing (219 + 107) and 20 units of vertical spacing.
     */
    public void configureList(PagingGrid<MediaListModel> g) {
        g.c_(itemWidth, itemHeight);

        com.badlogic.gdx.a.a.b.Image focusShadow = ViewFactory.createResourceActor(getResources(), R.drawable.media_item_focus);
        focusShadow.c_(234, 372);
        
        com.badlogic.gdx.a.a.Actor bg = ViewFactory.createSolidActor(getResources(), 1f, 0 / 255f, 0f, 1f);
        bg.c_(itemWidth, 22*4);
        com.badlogic.gdx.a.a.Actor bg2 = ViewFactory.createSolidActor(getResources(), 1f,  0/255f, 0f, 1f);
        bg2.c_(itemWidth, 22*4);

        g.a_(90.5f,36);
        
        g.setSpacingX(219 + 107);
        g.setOrientation(0);
        g.setSpacingY(20);
        g.setColumnCount(5);
        g.setTargetScroll(30);
    }

    /**
     * When showing with animation true, only the header spinner is used; otherwise the full
     * loading view is brought to the front. Hiding acts on both.
     */
    public void showLoadingView(boolean bshow, boolean animation) {
    	Logger.debug(TAG, "showLoading b " + bshow);
        if (bshow) {
        	if (animation) {
                pager.setSpinnerVisible(true);
        	} else {
        		loadingView.toFront();
        		loadingView.a_(true);
        	}
        } else {
        	loadingView.a_(false);
        	pager.setSpinnerVisible(false);
        }
    }

    @Override
    public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor childView) {
        updatePageText((position / 5) + 1, 
                totalCount % columnCount == 0 ? totalCount / columnCount :( 
                        totalCount/ columnCount + 1));
    }

    /**
     * Restarts from page 1: resets requestTag to the actor name, detaches an existing adapter
     * before attaching it again, then installs a new ActorMediaLoader.
     */
    public void loadList() {
    	requestTag = actorName;
        if (adapter == null) {
            adapter = new MediaListAdapter(this);
        } else {
            list.setPagingAdapter(null);
        }
        list.setPagingAdapter(adapter);
        list.setPagingDataFactory(new ActorMediaLoader(this));

        list.updateContentLength();
    }

    @Override
    public void onNoMoreData() {
        Utils.showToast("没有更多的数据了");
    }

    public void updatePageText(int curPage, int totalPage) {
        pageLabel.setText((CharSequence) (curPage + "/" + totalPage));
        pager.setCount(curPage + "/" + totalPage);
    }
    
    /**
     * Uses the header spinner while the header is expanded and the full loading view otherwise.
     */
    public void setLoading(boolean bShow) {
    	Logger.debug(TAG, "showLoading b " + bShow);
        if (pager != null) {
            showLoadingView(bShow, pager.isExpanded());
        } else {
            showLoadingView(bShow, false);
        }
    }

	/**
	 * Changing the actor reloads the list from the start.
	 */
	public void setActorName(String mMediaTag) {
		this.actorName = mMediaTag;
		loadList();
	}
}
