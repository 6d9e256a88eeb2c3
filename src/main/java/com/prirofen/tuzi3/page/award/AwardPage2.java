/*
 * Full-screen prize wheel page: it fetches the prize list and, for a logged-in user, the remaining
 * spins and score, then shows the wheel, frame, light, notice and score once the data it needs is
 * present. The callbacks write prizeList, scoreModel, spinResult and gotResult straight onto this
 * page and post follow-up work through Gdx.app.postRunnable. A spin runs in a fixed order:
 * startSpin clears canSpin, deducts the cost from the shown score, turns the wheel and requests a
 * result. The result callback picks the matching slot and the wheel is scrolled to it. onSpinEnd
 * then shows the server score and any prize dialog.
 */
package com.prirofen.tuzi3.page.award;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoPrizeListModel;
import com.prirofen.tuzi3.model.vo.VoPrizerResultIModel;
import com.prirofen.tuzi3.model.vo.VoPrizerScoreModel;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.widgets.ConfirmDialog;
import com.prirofen.tuzi3.widgets.LoadingView;

public class AwardPage2 extends Group {
	
	AwardWheel prizeWheel;
	
	AwardControlPanel spinButton;
	
	Image frameImage;
	
	private Image backgroundImage;
	
	private Label scoreLabel;
	
	int selectedIndex = 0;
	
	boolean spinning = false;
	
	/**
	 * Cleared by startSpin and set again only in onSpinEnd. Both spin triggers ignore input while
	 * it is false, so a second spin cannot start mid-spin.
	 */
	boolean canSpin = true;
	
	/**
	 * Stays zero until draw first sees a nonzero notice width. After that it holds the width,
	 * which keeps the scroll animation from being rebuilt every frame.
	 */
	private float scrollOffset = 0;

	private Label noticeLabel;
	
	/**
	 * 奖品信息
	 */
	VoPrizeListModel prizeList;
	
	private Image lightImage;
	
	private TuziApiClient dataLoader;
	
	ConfirmDialog bindDialog;

	private Image messageBackground;

	private LoadingView loadingPanel;
	
	private AwardDialog resultDialog;
	
	/**
	 * 抽奖结果是否已经返回
	 */
	boolean gotResult = false;
	
	/**
	 * 抽奖结果
	 */
	VoPrizerResultIModel spinResult = null;

	private PrizeImagePage ruleDialog;

	VoPrizerScoreModel scoreModel;
	
	/**
	 * initViews must run before refreshData, because refreshData uses spinButton and loadingPanel.
	 * The two loads report back through separate callbacks in either order, which is why
	 * showPrizeInfo checks for both.
	 */
	public AwardPage2(BasePage2 basePage) {
		super(basePage);
		c_(1280, 720);
		dataLoader = new TuziApiClient();
		initViews();
		loadPrizeList();
		refreshData();
		
	}

	/**
	 * Takes focus away from the spin button and shows the loading view; only showPrizeInfo gives
	 * focus back. A guest skips the score request and goes straight to showPrizeInfo, which shows
	 * nothing yet if the prize list has not arrived.
	 */
	private void refreshData() {
		spinButton.setFocusable(false);
		loadingPanel.a_(true);
		if (AccountManager.getInstance().isLoggedIn()) {
			dataLoader.loadScore(new ScoreCallback(this), "");
		} else {
			showPrizeInfo();
		}
	}

	private void initViews() {
		/**
		 * 奖品转盘
		 */
		prizeWheel = new AwardWheel(getResources());
		prizeWheel.a_(566f, 103f);
		prizeWheel.a_(false);
		c(prizeWheel);
		
		backgroundImage = new Image(getResources());
		backgroundImage.setResourceId(R.drawable.award_detail_back);
		backgroundImage.c_(1280, 720);
		c(backgroundImage);
		backgroundImage.a_(false);
		
		frameImage = new Image(getResources());
		frameImage.c_(329f, 500f);
		frameImage.a_(139f, 107f);
		frameImage.a_(false);
		c(frameImage);
		
        lightImage = new Image(getResources());
        lightImage.setResourceId(R.drawable.award_detail_light);
        lightImage.c_(352, 720);
        lightImage.a_(536f, 0);
        lightImage.a_(false);
        // Loops forever: alpha snaps to 1, fades to 0 over 2, then returns to 1 over 2, giving a
        // steady pulse.
        lightImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.alpha(1f),
                com.badlogic.gdx.a.a.a.Actions.alpha(0f, 2f), com.badlogic.gdx.a.a.a.Actions.alpha(1f, 2f))));
        c(lightImage);
        
        messageBackground = new Image(getResources());
        messageBackground.setResourceId(R.drawable.award_msg_back);
        messageBackground.c_(1280, 60);
        messageBackground.a_(false);
        c(messageBackground);
        
		noticeLabel = new Label(getResources());
		noticeLabel.c_(1280, 60);
		noticeLabel.a_(1280, 0);
		noticeLabel.setAlignFlags(40);
		noticeLabel.setText((CharSequence) "");
		noticeLabel.a_(false);
		c(noticeLabel);
        
		/**
		 * 转盘控制面板
		 */
		spinButton = new AwardControlPanel(getResources());
		spinButton.a_(970f, 0);
		spinButton.a_(false);
		c(spinButton);
		
		scoreLabel = new Label(getResources(), false);
		scoreLabel.c_(100, 40);
		scoreLabel.a_(false);
		scoreLabel.setTextColor(0xff06ff00);
		if (AccountManager.getInstance().initDataStore().isLoggedIn()){
			scoreLabel.setText((CharSequence) AccountManager.getInstance().initDataStore().getUserInfo().getScore());
		}
		scoreLabel.setFontSize(30);
		scoreLabel.a_(1018f, 130);
		scoreLabel.setAlignFlags(40);
		c(scoreLabel);
		
		spinButton.setEventListener(new LoginClickListener(this));
		spinButton.setControlListener(new ShowDetailListener(this));
		spinButton.setKeyListener(new SpinKeyListener(this));
		prizeWheel.setListener(new SpinStateListener(this));
		
		loadingPanel = new LoadingView(getResources());
		c(loadingPanel);
	}

	/**
	 * Returns false only when prizeList is loaded, the user is logged in and the stored score
	 * parses to at least the spin cost. An empty or non-numeric score counts as insufficient.
	 * Example: score "50" with cost 50 gives false, while "49" gives true.
	 */
	final boolean isScoreInsufficient() {
		boolean insufficient = true;
		if (prizeList != null && AccountManager.getInstance().initDataStore().isLoggedIn()) {
			String scoreInfo = AccountManager.getInstance().initDataStore().getUserInfo().getScore();
			if (!TextUtils.isEmpty(scoreInfo)) {
				try {
					int score = Integer.parseInt(scoreInfo);
					if (score >= prizeList.getCost()) {
						insufficient = false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return insufficient;
	}
	
	/**
	 * 加载奖品列表数据
	 */
	private void loadPrizeList() {
		dataLoader.loadPrizeList(new PrizeListCallback(this), "");
	}
	
	/**
	 * 显示奖品分类信息
	 */
	final void showPrizeInfo() {
		// A logged-in user sees nothing until both scoreModel and prizeList are set, so calls made
		// before both arrive do nothing. A guest needs only prizeList; the notice is hidden and
		// the score label reads 未登录.
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			if (scoreModel != null && prizeList != null) {
				/**
				 * 载入其他信息
				 */
				loadingPanel.a_(false);
				frameImage.a_(true);
				BitmapLoaderBase imageLoader = new BitmapLoaderBase(getResources());
				imageLoader.loadImage(prizeList.getAd_image(), "event", new AwardWheelTextureListener(this), "");
	            lightImage.a_(true);
	            scoreLabel.a_(true);
	            spinButton.a_(true);
	            prizeWheel.a_(true);
	            // Prizes are handed to the wheel only once, so a reload keeps the existing wheel
	            // items.
	            if(!prizeWheel.hasItems()){
	            	prizeWheel.setPrizes(prizeList.getmList());
	            }
	            backgroundImage.a_(true);
	            noticeLabel.a_(true);
	            messageBackground.a_(true);
	            if(!TextUtils.isEmpty(prizeList.getNotice())){
	            	noticeLabel.setText((CharSequence) prizeList.getNotice());
	            }else{
	            	messageBackground.a_(false);
	            }
	            scoreLabel.setText((CharSequence) (scoreModel.getScore() +""));
	            // The server score is written back to the account store, where isScoreInsufficient
	            // reads it for the next spin check.
	            AccountManager.getInstance().initDataStore().updateScore(scoreModel.getScore() +"");
	            
	            spinButton.setFocusable(true);
	            spinButton.requestFocus();
			}
 		}else {
			if (prizeList != null) {
				loadingPanel.a_(false);
				frameImage.a_(true);
				BitmapLoaderBase imageLoader = new BitmapLoaderBase(getResources());
				imageLoader.loadImage(prizeList.getAd_image(), "event", new AwardWheelBackTextureListener(this), "");
	            lightImage.a_(true);
	            scoreLabel.a_(true);
	            spinButton.a_(true);
	            prizeWheel.a_(true);
	            if(!prizeWheel.hasItems()){
	            	prizeWheel.setPrizes(prizeList.getmList());
	            }
	            backgroundImage.a_(true);
            	noticeLabel.a_(false);
	            messageBackground.a_(false);
	            scoreLabel.setText((CharSequence) "未登录");
	            spinButton.setFocusable(true);
	            spinButton.requestFocus();
			}
		}
	}

	/**
	 * Resets the result state so SpinStateListener keeps the wheel turning until the new result
	 * arrives. The wheel starts before spinPrize is sent, so it is already moving while the
	 * request is pending.
	 */
	final void startSpin() {
		canSpin = false;
		gotResult = false;
		spinResult = null;
		scoreModel.setScore(scoreModel.getRemain() - 1);
		deductScore();
		prizeWheel.spinBy(4, 2);
		dataLoader.spinPrize(new SpinResultCallback(this), "");
	}

	/**
	 * 抽奖扣款
	 */
	private void deductScore() {
		// Subtracts the cost from the number shown in the label, not from the stored score; for
		// example "120" with cost 20 becomes "100". Without prizeList, or with an empty or
		// non-numeric label, the label stays unchanged.
		if (prizeList != null) {
			if (!TextUtils.isEmpty(scoreLabel.getText())) {
				String scoreInfo = scoreLabel.getText().toString();
				if (!TextUtils.isEmpty(scoreInfo)) {
					try {
						final int score = Integer.parseInt(scoreInfo);
						scoreLabel.setText((CharSequence) ((score - prizeList.getCost()) + ""));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Runs when the wheel stops. The server score replaces the locally deducted label value,
	 * canSpin is restored, and any earlier prize dialog is hidden before a new one opens.
	 */
	final void onSpinEnd() {
		spinButton.collapse();
		if (spinResult != null) {
			scoreLabel.setText((CharSequence) (spinResult.getScore() + ""));
		}
		canSpin = true;
		if (resultDialog != null) {
			resultDialog.hide();
		}
		// A result whose name contains 谢谢 gets no dialog; any other result opens an AwardDialog
		// naming the prize.
		if(!spinResult.getName().contains("谢谢")){
			resultDialog = new AwardDialog(getResources(), spinResult.getName());
			resultDialog.show();
		}
	}

	/**
	 * Linear search over the loaded prize list. An id with no match falls back to index 0, so the
	 * wheel is then sent to the first prize.
	 */
	int findPrizeIndex(String id) {
		for (int i = 0; i < prizeList.getmList().size(); i++) {
			if (id.equals(prizeList.getmList().get(i).getId())) {
				return i;
			}
		}
		return 0;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// start scrolling the notice once the label has been measured
        if (noticeLabel.getPrefWidth() != 0 && scrollOffset == 0) {
        	scrollOffset = noticeLabel.getPrefWidth();
        	noticeLabel.clearActions();
        	// Loops the notice from x 1280 to minus its width at 200 units per second. For
        	// example, a 520-wide notice travels 1800 units, taking 9 seconds per pass.
        	noticeLabel.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(1280, 0),
        			com.badlogic.gdx.a.a.a.Actions.moveTo(-scrollOffset, 0, (scrollOffset + 1280) / 200))));
        }
	}
	
	/**
	 * Hides any earlier bind dialog before making a new one, so bindDialog holds the dialog that
	 * PhoneBindListener closes.
	 */
	protected void showBindDialog() {
		if (bindDialog != null) {
			bindDialog.hide();
		}
		bindDialog = new ConfirmDialog(getResources());
		bindDialog.setMessage("你还没有绑定手机");
		bindDialog.setListener(new PhoneBindListener(this));
		bindDialog.show();
	}

	public void reload() {
		refreshData();
	}

	/**
	 * The menu key opens the image from getIntegral_description once the prize list is loaded. The
	 * key is passed to the superclass in both cases.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_MENU){
			if(prizeList != null){
				ruleDialog = new PrizeImagePage(getResources());
				ruleDialog.loadPrizeImage(prizeList.getIntegral_description());
				ruleDialog.show();
			}
		}
		return super.keyDown(keycode);
	}
}
