/*
 * Builds a fixed-size side menu with a search entry, a second focusable entry tied to the
 * create-tudan image, a divider, and a scrolling grid of tag entries with a loading view and a
 * down arrow. Construction requests the tag list at once. The reply reaches onSuccess, which posts
 * TagDataTask to the Gdx render thread to fill tagModels and the grid. Row focus, button focus and
 * key presses are forwarded to SecondMenuCallback and to the click reporter, and the search entry
 * opens SearchPage. selectCurrentTag needs both setHistoryTag and loaded data first.
 */
package com.prirofen.tuzi3.page.secondmenu;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.TouchListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;
import com.prirofen.tuzi3.page.filter.SortChangeListener;
import com.prirofen.tuzi3.page.search.SearchPage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondMenuRootView extends com.badlogic.gdx.a.a.Group implements
		ImageLoadListener, ChildFocusHandler, ChildAddListener, TouchListener,
		ActorSelectListener, ActorStateListener,
		TypedCallback<VoTudanTagModels>, SortChangeListener {

    /**
     * Stays in place until TagDataTask switches it off after a status-200 reply; onError leaves it
     * as is.
     */
    LoadingView loadingView;

    GridView tagList;

    ChannelMediaAdapter adapter;

    /**
     * Filled by TagDataTask with allTagModel at index 0, so grid positions index straight into
     * this list.
     */
    ArrayList<ChannelMediaModel> tagModels;

    /**
     * While null, row focus and type selections are not forwarded, and the right key does not call
     * onDismiss.
     */
    private SecondMenuCallback callback;

    /**
     * End offset of the previous drag, compared with the next one in onTouchDrag.
     */
    private float lastScrollOffset = 0;
    /**
     * Sent to SearchPage as the search_category string argument.
     */
    private int category = 0;
    private String categoryName;// 目前用于图单中所有标签的name
    private String pageSource;
    private com.badlogic.gdx.a.a.b.Image focusBackground;// 列表的焦点背景
    com.badlogic.gdx.a.a.b.Image downArrow;// 可以滚动时的指示箭头

    /**
     * Hidden on the render thread through DismissScreenDialogTask once types are chosen.
     */
    PopupView screenDialog;

    /**
     * Synthetic first entry with the tag id CHANNEL_ALL_ID, rebuilt on each successful load.
     */
    ChannelMediaModel allTagModel;

    SecondMenuItem searchButton;

    private SecondMenuCreateItem screenButton;

    com.badlogic.gdx.a.a.b.Image dividerLine;

    /**
     * The last row passed to onChildAdded, kept so that it can be dimmed again when another row
     * arrives.
     */
    SecondMenuItemView selectedItem;
    /**
     * Current image loader from showHelpPopup; it is released before a replacement is created.
     */
    private BitmapLoaderBase helpPopup;
    private com.badlogic.gdx.a.a.b.Image background;
    private com.badlogic.gdx.a.a.b.Image createTudanButton;
    private com.badlogic.gdx.a.a.b.Image shadeView;

    public SecondMenuRootView(BasePage2 page, int category) {
        super(page);
        this.category = category;
        initViews();
        loadTagData();
    }

    
    /**
     * Creates every child actor and attaches it to this group. The list group holds both the tag
     * grid and the loading view. The grid draws focusBackground as its cursor at 274 by 100 and
     * reports its events back to this view.
     */
    private void initViews() {
        createTudanButton = new com.badlogic.gdx.a.a.b.Image(getResources());
        createTudanButton.setResourceId(R.drawable.second_menu_create_tudan);
        createTudanButton.c_(1280, 720);
        createTudanButton.a_(false);
        
        focusBackground = ViewFactory.createRegionActor(getResources(),
                getRegion(R.drawable.second_menu_item_focus_bg));
        focusBackground.c_(274, 100);

        com.badlogic.gdx.a.a.Group listGroup = new com.badlogic.gdx.a.a.Group(getResources());
        listGroup.c_(274, 460);
        listGroup.a_(0, 57);

        searchButton = new SecondMenuItem(getResources(),
                R.drawable.second_menu_search_icon,
                R.drawable.second_menu_search_icon,
                R.string.second_menu_up_view_title_search);
        searchButton.c_(274, 80);
        searchButton.a_(0, 617);
        searchButton.setFocusable(true);
        searchButton.setFocusListener(this);
        searchButton.setEventListener(this);

        screenButton = new SecondMenuCreateItem(getResources());
        screenButton.c_(274, 80);
        screenButton.a_(0, 537);// 距离下边537
        screenButton.setFocusable(true);
        screenButton.setFocusListener(this);
        screenButton.setEventListener(this);

        dividerLine = ViewFactory.createRegionActor(getResources(),
                getRegion(R.drawable.second_menu_line));
        dividerLine.c_(274, 2);
        dividerLine.a_(0, 537);

        tagList = new GridView(getResources());
        tagList.c_(274, 460);
        // focusBackground is only the cursor image; resetFocusBackgrounds reapplies its resource
        // later.
        tagList.setCursor(focusBackground, 274, 100);
        tagList.setItemClickListener(this);
        tagList.setScrollListener(this);
        tagList.setItemSelectListener(this);

        // Lives inside the list group, so it overlaps the grid until TagDataTask switches it off.
        loadingView = new LoadingView(getResources());
        loadingView.a_(true);
        loadingView.a_(90, 250);

        listGroup.c(tagList);
        listGroup.c(loadingView);

        background = ViewFactory.createRegionActor(getResources(),
                getRegion(R.drawable.second_menu_bg));
        background.c_(420, 720);
        background.a_(0, 0);

        downArrow = ViewFactory.createRegionActor(getResources(),
                getRegion(R.drawable.second_menu_down_icon));
        downArrow.c_(42, 42);
        downArrow.a_(116, 15);
        
        // This shade and its 0.8 alpha are reapplied with the same values in
        // resetFocusBackgrounds.
        shadeView = ViewFactory.createRegionActor(getResources(),
                getRegion(R.drawable.transparent));
        shadeView.c_(2120, 720);
        shadeView.a_(-420, 0);
        shadeView.setAlpha(0.8f);
        
        this.c(shadeView);
        this.c(createTudanButton);
        this.c_(420, 720);
        this.c(background);
        this.c(listGroup);
        this.c(downArrow);
        this.c(dividerLine);
        this.c(searchButton);
        this.c(screenButton);
        downArrow.a_(true);
    }


    /**
     * The request reports back to this view, so the reply lands in onSuccess or onError. The
     * arguments are passed to the client unchanged.
     */
    private void loadTagData() {
        tagDataRequest = new TuziApiClient();
        tagDataRequest.getTagList("13", this, 1, 200, true, "");

    }

    private TuziApiClient tagDataRequest;
    /**
     * Optional second receiver. It gets errors directly from onError and successes from
     * TagDataTask on the render thread.
     */
    TypedCallback<VoTudanTagModels> tagListener;

    public void setTagListener(TypedCallback<VoTudanTagModels> tagListener) {
        this.tagListener = tagListener;
    }


	// 初期化（すべて）タグモデル
	final void buildAllTagModel() {
		// TagDataTask inserts this entry at index 0. Its name comes from setCategoryName, so that
		// must be set before the reply arrives, or the entry's name is null.
		allTagModel = new ChannelMediaModel();
		allTagModel.setTagid("CHANNEL_ALL_ID");
		allTagModel.setName(categoryName);
	}


    private void reportClick(String click) {
        // Wraps the clicked name in a one-entry map keyed "click" for the cat_tudan event.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("click", click);
        com.b.a.f.a(App.instance, "cat_tudan", map);
    }

    @Override
    public void onTouchDrag(float endOffset, float totalLength) {
        Logger.debug("jack.log", "------------>endOffset:"+endOffset+"-->totalLength:"+totalLength);
        if(lastScrollOffset > endOffset){
            //down arrow
            downArrow.a_(true);
        }
        lastScrollOffset = endOffset;
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchUp(float x, float y) {
    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int position, AbsListView2 listView) {
        // 点击选中频道
        if (callback != null) {
            if (tagModels != null) {
                ChannelMediaModel mediaModel = tagModels.get(position);
                callback.onMediaSelected(mediaModel);
                reportClick(mediaModel.getName());
            }
        }
    }

    @Override
    public void onError(DataException error) {
        if (tagListener != null) {
            tagListener.onError(error);
        }

    }

    @Override
    public void onTypesSelected(TypeModel cate1, TypeModel cate2,
                                TypeModel cate3, TypeModel cate4) {
        if (callback != null) {
            Logger.info("jack.log", "SecondMenuRootView onSelected.....");
            Gdx.app.postRunnable(new DismissScreenDialogTask(this));
            callback.onTypesSelected(cate1, cate2, cate3, cate4);
        }
    }

    @Override
    public void c(boolean focus) {
        super.c(focus);
    }

    public void setCallback(SecondMenuCallback callback) {
        this.callback = callback;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    @Override
    public void onSuccess(Object userData, final VoTudanTagModels data) {
        Gdx.app.postRunnable(new TagDataTask(this, data, userData));

    }

    @Override
    public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor actor) {
        if (actor.getUserData() != null && actor.getUserData().equals("LAST_TAG_ID")) {
            downArrow.a_(false);
        }

        if (selectedItem != null) {
            selectedItem.getLabel().setAlpha(0.5f);
        }
        selectedItem = (SecondMenuItemView) actor;
        selectedItem.getLabel().setAlpha(1.0f);
    }


    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        if (actor == searchButton) {
            Logger.warn("jack.log", "search click...........");
            Bundle data = new Bundle();
            data.putString("search_category", category + "");
            reportClick("搜索");
            getResources().startPageWithArgs(SearchPage.class, data);
        }
    }

    @Override
    public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focused) {
        if (actor == searchButton) {
            if (focused) {
                Logger.debug("jack.log", "search get focus..............:");
                searchButton.setFocused(true);
                tagList.clearFocus();
                searchButton.setItemScale(1.0f);
            } else {
                Logger.debug("jack.log", "search lose focus..............:");
                searchButton.setItemScale(0.5f);
                searchButton.setFocused(false);
            }
        } else if (actor == screenButton) {
            if (focused) {
                createTudanButton.a_(focused);
                screenButton.setFocusable(true);
                screenButton.setFocused(true);
                tagList.clearFocus();
                if (tagList.getChildAt(0) != null) {
                    ((SecondMenuItemView) tagList.getChildAt(0)).getLabel()
                            .setAlpha(0.5f);
                }
                screenButton.setItemScale(1.0f);
            } else {
                createTudanButton.a_(focused);
                Logger.debug("jack.log", "screen lose focus..............:");
                screenButton.setItemScale(0.5f);
                screenButton.setFocused(false);
            }
        }
    }

    /**
     * Requires setHistoryTag first, since a null historyTag throws here, and a loaded tagModels.
     * "推荐" always selects row 0. Any other value selects the first row whose tag id matches it.
     * Only "专题" falls back to row 0 when there is no match; other values leave the selection
     * unchanged.
     */
    public void selectCurrentTag() {
        if (!historyTag.equals("推荐")) {
            if (historyTag.equals("专题")) {
                boolean isHistoryTagExists = false;
                for (int i = 0; i < tagModels.size(); i++) {
                    if (historyTag.equals(tagModels.get(i).getTagid())) {
                        tagList.selectIndex(i, true);
                        isHistoryTagExists = true;
                        break;
                    }
                }
                if (!isHistoryTagExists) {
                    tagList.selectIndex(0, true);
                }
            } else {
                for (int i = 0; i < tagModels.size(); i++) {
                    if (historyTag.equals(tagModels.get(i).getTagid())) {
                        tagList.selectIndex(i, true);
                        break;
                    }
                }
            }
        } else {
            tagList.selectIndex(0, true);
        }
    }

    private String historyTag;

    public void setHistoryTag(String historyTag) {
        Logger.info("jack.log", "记录历史:"+historyTag);
        this.historyTag = historyTag;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Reapplies the resources, sizes and alpha that initViews set. Each actor is null-checked, and
     * the two buttons reset their own state.
     */
    public void resetFocusBackgrounds() {
        if (focusBackground != null) {
            focusBackground
                    .setResourceId(R.drawable.second_menu_item_focus_bg);
        }
        if(createTudanButton!=null){
            createTudanButton
            .setResourceId(R.drawable.second_menu_create_tudan);
        }
        if (dividerLine != null) {
            dividerLine.setResourceId(R.drawable.second_menu_line);
            dividerLine.c_(274,2);
        }
        if (background != null) {
            background.setResourceId(R.drawable.second_menu_bg);
        }
        if (downArrow != null) {
            downArrow.setResourceId(R.drawable.second_menu_down_icon);
        }
        if (shadeView != null) {
            shadeView.setResourceId(R.drawable.transparent);
            shadeView.c_(2120, 720);
            shadeView.setAlpha(0.8f);
        }
        if (searchButton != null) {
            searchButton.resetState();
        }
        if (screenButton != null) {
            screenButton.resetFocus();
        }
    }

    /**
     * Disposes the create button image and sets its resource again before loading the help image.
     * The loader reports to onLoadComplete, and any earlier loader is released first.
     */
    public void showHelpPopup() {
        Utils.disposeActor(createTudanButton);
        if(createTudanButton!=null){
            createTudanButton.setResourceId(R.drawable.second_menu_create_tudan);
        }
        if (helpPopup != null) {
            helpPopup.release();
        }
        helpPopup = new BitmapLoaderBase(getResources());
        helpPopup.load("http://images.example/upload/origin/1/75a440ef2c12934a31afb3a57e99114f.jpg", "help", this, "");
    }

    @Override
    public boolean keyDown(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Logger.debug("test", "secondmenu onKey right");
                if (callback != null) {
                    callback.onDismiss();
                }
                return super.keyDown(keyCode);

        }
        return super.keyDown(keyCode);
    }

    @Override
    public void onLoadComplete(String url, TextureRegion region, Object userData) {
        // only keep the loaded image while the containing popup is still shown
        if(getFocusContainer() instanceof PopupView){
            if( ((PopupView)getFocusContainer()).isShown()){
                createTudanButton.setRegion(region);
            }else{
                region.getTexture().dispose();
            }
        }else{
            region.getTexture().dispose();
        }
    }
}
