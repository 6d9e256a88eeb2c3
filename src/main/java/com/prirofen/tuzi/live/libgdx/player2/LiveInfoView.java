/*
 * Shows a live-channel info popup with program, speed, source and station labels plus a station
 * cover image, and sends remote keys and drag gestures to a LivePlaybackListener. setStation,
 * setProgramDetail and setProgramUrl store their model and post a StationNameTask, ProgramNameTask
 * or UrlNameTask through libGDX postRunnable, so label text changes on the render loop and not
 * during the call. Cover images load through PixmapTextureLoader, which calls back onLoadComplete
 * on this view. Without a handler from setKeyHandler, the navigation and digit helpers return
 * false and the menu and center helpers return true.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi3.R;

public class LiveInfoView extends PopupView  implements ImageLoadListener{
	private Group rootGroup;
	private Image bgImage;
	private Image coverImage;
	private Image dividerImage;
	/**
	 * These labels are package-private so ProgramNameTask, StationNameTask and UrlNameTask in the
	 * same package can set their text directly.
	 */
	Label stationNameLabel;
	Label liveNumberLabel;
	Label nextProgramLabel;
	Label currentProgramLabel;
	Label urlLabel;
	private Label speedLabel;

	private TVStationModel currentStation;
	private ProgramUrlModel currentUrl;
	private ProgramDetailModel currentDetail;
	private LivePlaybackListener keyHandler;

	private PixmapTextureLoader coverLoader;

	/**
	 * Layout numbers that buildContent, setStation and onLoadComplete combine into label and cover
	 * arguments; changing one shifts every expression built from it.
	 */
	private int rightMargin = 15, gap = 30,gapOffset = 0;
	private int barAreaHeight = 192;
	private int barHeight = 83;
	private int rightLabelWidth = 150;
	private int middleLabelWidth = 150;
	private int coverWidth = 80,coverHeight =70;
	private int speedWidth = 150,labelHeight=40;

	public LiveInfoView(BasePage2 page) {
		super(page);
		c_(1280, 720);
		setupView();
	}

	private void setupView() {
		// Created here so setStation always has a loader to cancel and replace before each cover
		// request.
		coverLoader = new PixmapTextureLoader(getResources());
		c(buildContent());
	}

	private com.badlogic.gdx.a.a.Actor buildContent() {
		rootGroup = new Group(getResources());
		rootGroup.c_(1280, 720);

		bgImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.live_select_bg);
		bgImage.c_(700, 192);
		bgImage.a_(580, 0);
		rootGroup.c(bgImage);

		nextProgramLabel = new Label(getResources(),false);
		nextProgramLabel.setAlignFlags(48);
		// The first argument is 1280 - 15 - 150 - 30 = 1085, leaving rightMargin, speedWidth and
		// gap out; currentProgramLabel uses the same expression.
		nextProgramLabel.c_(1280 - rightMargin - speedWidth - gap, labelHeight);
		
		nextProgramLabel.a_(0, 9);
		
		nextProgramLabel.setFontSize(20);
		rootGroup.c(nextProgramLabel);
		
		
		
		// 播放速度
		speedLabel = new Label(getResources(),false);
		speedLabel.setText((CharSequence) "0KB/s");
		speedLabel.setAlignFlags(1);
		speedLabel.setFontSize(20);
		// 1280 - 15 - 150 = 1115, the same first argument that urlLabel and liveNumberLabel get,
		// so these three line up on one value.
		speedLabel.a_(1280 - rightMargin - speedWidth, 9);
		speedLabel.c_(speedWidth, labelHeight);
		rootGroup.c(speedLabel);

		currentProgramLabel = new Label(getResources(),false);
		currentProgramLabel.setAlignFlags(48);
		currentProgramLabel.a_(0, 58);
		currentProgramLabel.c_(1280 - rightMargin - speedWidth - gap, labelHeight);
		currentProgramLabel.setFontSize(20);
		rootGroup.c(currentProgramLabel);
		
		
		urlLabel = new Label(getResources(),false);
		urlLabel.setAlignFlags(1);
		urlLabel.setFontSize(20);
		urlLabel.setFocusable(true);
		urlLabel.c_(speedWidth, labelHeight);
		urlLabel.a_(1280 - rightMargin - speedWidth, 58);
		rootGroup.c(urlLabel);
		

		dividerImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.live_select_line);
		dividerImage.c_(700, 1);
		// 192 - 83 - 1 = 108, one less than the 109 given to the station and number labels.
		dividerImage.a_(580, barAreaHeight - barHeight - 1);
		rootGroup.c(dividerImage);

		coverImage = new Image(getResources());
		coverImage.c_(coverWidth, coverHeight);
		// 1280 - 15 - 150 - 30 - 150 - 0 - 80 = 855 and (83 - 70) / 2 + (192 - 83) = 6 + 109 =
		// 115, with integer division dropping the half; 855 plus coverWidth 80 is 935, the station
		// label's first argument.
		coverImage.a_(1280 - rightMargin - rightLabelWidth - gap - middleLabelWidth - gapOffset - coverWidth, (barHeight-coverHeight)/2 + (barAreaHeight- barHeight));
		rootGroup.c(coverImage);
		
		

		// 右侧频道名称
		stationNameLabel = new Label(getResources(),false);
		stationNameLabel.setAlignFlags(1);
		stationNameLabel.setFontSize(25);
		stationNameLabel.c_(middleLabelWidth, barHeight);
		// 1280 - 15 - 150 - 30 - 150 = 935 and 192 - 83 = 109; liveNumberLabel below gets 1115 and
		// 109.
		stationNameLabel.a_(1280 - rightMargin - rightLabelWidth - gap - middleLabelWidth, barAreaHeight - barHeight);
		rootGroup.c(stationNameLabel);

		liveNumberLabel = new Label(getResources(),false);
		liveNumberLabel.setAlignFlags(1);
		liveNumberLabel.setFontSize(40);
		liveNumberLabel.c_(rightLabelWidth, barHeight);
		liveNumberLabel.a_(1280 - rightMargin - rightLabelWidth, barAreaHeight - barHeight);
		rootGroup.c(liveNumberLabel);

		return rootGroup;
	}

	/*****************
	 * 事件处理******************
	 */
	
	@Override
	public boolean b(int keyCode, com.badlogic.gdx.a.a.Actor currentFocus) {
		// Digit and arrow keys notify the handler but ignore its answer and still reach the base
		// handler after the break; only back, menu and center/enter can end dispatch early by
		// returning true.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (handleBackKey())
				return true;
			break;
		case KeyEvent.KEYCODE_MENU:
			if (handleMenuKey())
				return true;
			break;
		case KeyEvent.KEYCODE_1:
			dispatchKeyDown(1);
			break;
		case KeyEvent.KEYCODE_2:
			dispatchKeyDown(2);
			break;
		case KeyEvent.KEYCODE_3:
			dispatchKeyDown(3);
			break;
		case KeyEvent.KEYCODE_4:
			dispatchKeyDown(4);
			break;
		case KeyEvent.KEYCODE_5:
			dispatchKeyDown(5);
			break;
		case KeyEvent.KEYCODE_6:
			dispatchKeyDown(6);
			break;
		case KeyEvent.KEYCODE_7:
			dispatchKeyDown(7);
			break;
		case KeyEvent.KEYCODE_8:
			dispatchKeyDown(8);
			break;
		case KeyEvent.KEYCODE_9:
			dispatchKeyDown(9);
			break;
		case KeyEvent.KEYCODE_0:
			dispatchKeyDown(0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			handleDown();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			handleUp();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			handleLeft();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// handleCenterKey has already hidden the view; if onCenterKey returns false,
			// handleMenuKey hides again and asks onMenuKey, and only a second false reaches the
			// base handler.
			if (handleCenterKey())
				return true;
			// not consumed: go on with the menu key handling
			if (handleMenuKey())
				return true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			handleRight();
			break;
		}
		return super.b(keyCode, currentFocus);
	}

	@Override
	public boolean dispatchTouchDragged(int screenX, int screenY, int pointer,
			int button, int action) {
		// Action 1 maps to down, 2 to up, 3 to left and 4 to right, returning the handler's
		// answer; any other code goes to the base class.
		if (action == 2) {
			return handleUp();
		} else if (action == 1) {
			return handleDown();
		} else if (action == 3) {
			return handleLeft();
		} else if (action == 4) {
			return handleRight();
		}
		return super.dispatchTouchDragged(screenX, screenY, pointer, button,
				action);
	}

	private boolean handleBackKey() {
		// Back always hides and consumes the key without telling the handler.
		hide();
		return true;
	}

	private boolean handleMenuKey() {
		// Hides first, then lets the handler decide whether the key is consumed.
		hide();
		return keyHandler != null ? keyHandler.onMenuKey() : true;
	}

	private boolean handleRight() {
		// The navigation and digit helpers never hide the view.
		return keyHandler != null ? keyHandler.onRightKey() : false;
	}

	private boolean handleLeft() {
		return keyHandler !=null ? keyHandler.onLeftKey() : false;
	}

	private boolean handleCenterKey() {
		hide();
		return keyHandler != null ? keyHandler.onCenterKey() : true;
	}

	private boolean handleUp() {
		return keyHandler !=null ? keyHandler.onUpKey() : false;
	}

	private boolean handleDown() {
		return keyHandler !=null ? keyHandler.onDownKey() : false;
	}

	private boolean dispatchKeyDown(int value) {
		return keyHandler !=null ? keyHandler.onNumberKey(value) : false;
	}

	public void setKeyHandler(LivePlaybackListener handler) {
		keyHandler = handler;
	}

	public void setProgramDetail(ProgramDetailModel model) {
		// setStation also calls this with a detail built from the station, overwriting whatever
		// was stored here before.
		currentDetail = model;
		// postRunnable queues the task for the libGDX render loop, so the labels change on a later
		// frame.
		com.badlogic.gdx.Gdx.app.postRunnable(new ProgramNameTask(
				this, model));
	}

	public void setProgramUrl(ProgramUrlModel model) {
		currentUrl = model;
		com.badlogic.gdx.Gdx.app.postRunnable(new UrlNameTask(this, model));
	}

	public void setStation(TVStationModel model) {
		// A null station is ignored entirely: labels, cover and program text keep their previous
		// values.
		if (model == null) {
			return;
		}
		currentStation = model;
		com.badlogic.gdx.Gdx.app.postRunnable(new StationNameTask(this, model));

		// Restores the default cover arguments, undoing the texture-based ones onLoadComplete may
		// have set for the previous station.
		coverImage.c_(coverWidth, coverHeight);
		coverImage.a_(1280 - rightMargin - rightLabelWidth - gap - middleLabelWidth - gapOffset - coverWidth, (barHeight-coverHeight)/2 + (barAreaHeight- barHeight));
		if (model != null && !TextUtils.isEmpty(model.getCover())) {
			coverImage.a_(false);
			if(coverLoader != null){
				// Cancels the earlier request and swaps in a fresh loader before loading the new
				// cover.
				coverLoader.cancel();
				coverLoader = new PixmapTextureLoader(this.getResources());
			}
			coverLoader.load(model.getCover(), "live", this, model.getCover());
		}else{
			coverImage.a_(false);
		}
		// The program labels are refreshed from the station's own current and next program.
		ProgramDetailModel programDetail = new ProgramDetailModel();
		programDetail.setCurrentProgram(model.getCurrentProgram());
		programDetail.setNextProgram(model.getNextProgram());
		setProgramDetail(programDetail);
	}

	@Override
	public void show() {
		super.show();
	}

	public Label getLiveNumberLabel() {
		return liveNumberLabel;
	}

	public Label getSpeedLabel() {
		return speedLabel;
	}

	@Override
	public void onLoadComplete(String imageId, TextureRegion texture,
			Object object) {
		// Only a result whose id equals the current station's cover is applied, so a load that
		// finishes after the station changed is dropped.
		if (coverImage != null && currentStation !=null && imageId.equals(currentStation.getCover())) {
			Utils.resetState(coverImage);
			float imageHeight = 50;
			// Scales to a height of 50 keeping the aspect ratio: a 160 x 100 region gives 160 * 50
			// / 100 = 80.
			float imageAspect = texture.getRegionWidth()* imageHeight / (float) texture.getRegionHeight();
			
			coverImage.c_(imageAspect, imageHeight);
			// With width 80 the first argument is 935 - 80 = 855, so the value plus the width
			// always sums to 935; the second is (83 - 50) / 2 + 109 = 125.5 in float.
			coverImage.a_(1280 - rightMargin - rightLabelWidth - gap - middleLabelWidth - gapOffset - imageAspect, (barHeight-imageHeight)/2 + (barAreaHeight- barHeight));
			coverImage.a_(true);
			coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}
}
