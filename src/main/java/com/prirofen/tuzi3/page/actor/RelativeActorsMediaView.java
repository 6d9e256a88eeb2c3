/*
 * Builds the related-media strip: a title label, a shadow image and a RefreshableMediaList whose
 * adapter, listeners and paging loader all take this view. The list moves in two-step moveTo
 * sequences between 0 and slideDistance. Each sequence ends by running a task built with this
 * view. The overridden a method starts one sequence on focus and, when isHidden is set, the
 * reverse one; an up key starts another.
 */
package com.prirofen.tuzi3.page.actor;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.a.Actions;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;

public class RelativeActorsMediaView extends Group {
	/**
	 * slideDistance, 45, is the vertical offset used by every moveTo pair, and itemSpacing is
	 * reused for both list offsets and the Z spacing.
	 */
	final private float width = 1280.0F, height = 340, itemSpacing = 100,itemSpacingY=100, slideDistance = 45;
	RefreshableMediaList<MediaListModel> mediaList;
	TuziApiClient dataService;
	com.badlogic.gdx.a.a.b.Image shadowImage;
	PageCallback selectListener;
	private MediaItemAdapter mediaAdapter;
	Label titleLabel;
	int focusIndex = 0;
	boolean isHidden = false;
	String actorName;
	int selectedIndex;

	public RelativeActorsMediaView(BasePage2 page,String actorName) {
		super(page);
		// Passes 1280 and height plus 60, that is 340 + 60 = 400, while the list itself gets 340.
		c_(width, height + 60);
		this.actorName = actorName;
		buildViews();
	}

	private void buildViews() {
		titleLabel = ViewFactory.createColoredTextActor(getResources(), "",-5855062);
		titleLabel.setAlignFlags(8);
		titleLabel.c_(200, 50);
		titleLabel.setFontSize(22);
		titleLabel.setText((CharSequence) "相关的影片");
		titleLabel.a_(100, 320);
		c(titleLabel);
		shadowImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		shadowImage.setResourceId(R.drawable.media_actor_detail_shadow);
		shadowImage.a_(false);
		shadowImage.c_(width, 720);
		c(shadowImage);
		dataService = new TuziApiClient();
		mediaList = new RefreshableMediaList<MediaListModel>(getResources(), 50);
		mediaList.setClipEnabled(false);
		mediaList.setAutoFocus(true);
		mediaList.c_(width, height);
		mediaList.setOffsetX(itemSpacing);
		mediaList.setOffsetY(itemSpacing);
		mediaList.setColumnCount(1);
		mediaList.enableDirection(KeyEvent.KEYCODE_DPAD_LEFT);
		mediaList.enableDirection(KeyEvent.KEYCODE_DPAD_RIGHT);
		mediaList.setSpacingZ(itemSpacing);
		mediaList.setSpacingY(itemSpacingY);
		mediaList.setOrientation(1);
		mediaList.a_(0, 0);
		
		mediaList.setTargetScroll(30.0F);

		c(mediaList);
		bindListeners();
	}
	
    @Override
    public void a(Group lastFocus,boolean focus) {
        // When focus is true, the list is first snapped to 0, then moved to 45 before
        // ShowContentTask runs. The reverse sequence, ending in ShowLoadingTask, runs only when
        // focus is false and isHidden is set.
        if(focus){
        	mediaList.addAction(Actions.sequence(
        			Actions.moveTo(0.0F, 0.0F),
        			Actions.moveTo(0.0F, slideDistance),Actions.run(new ShowContentTask(this))));
        }else if(isHidden){
        	 mediaList.addAction(Actions.sequence(Actions.moveTo(0.0F, slideDistance),
        			 Actions.moveTo(0.0F, 0.0F),
                   Actions.run(new ShowLoadingTask(this))));
        }

        super.a(lastFocus,focus);
    }

	public void setCallback(PageCallback listener) {
		this.selectListener = listener;
	}

	public void bindListeners() {
		// On a repeat call the existing adapter is detached with null and attached again instead
		// of a new one being made. The listeners and the paging loader are always replaced with
		// fresh instances.
		if(mediaAdapter == null)
			mediaAdapter = new MediaItemAdapter(this);
		else
			mediaList.setPagingAdapter(null);
		mediaList.setPagingAdapter(mediaAdapter);
		mediaList.setItemSelectListener(new SelectionListener(this));
		mediaList.setFocusChangeListener(new FirstPageGuard(this));
		mediaList.setItemClickListener(new MediaItemClickListener(this));
		mediaList.setPagingDataFactory(new ActorVideoLoader(this));
	}

	public void releaseList() {
		mediaList.updateContentLength();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == KeyEvent.KEYCODE_DPAD_UP){
			// Clearing isHidden means a later a call with focus false skips its reverse slide
			// until something sets the flag again; the key still goes on to super.
			isHidden = false;
			mediaList.addAction(Actions.sequence(
        			Actions.moveTo(0.0F, slideDistance),
        			Actions.moveTo(0.0F, 0.0F),
                    Actions.run(new CollectTask(this))));
			
		}
		return super.keyDown(keycode);
	}
}
