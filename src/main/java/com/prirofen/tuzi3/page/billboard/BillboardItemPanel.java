/*
 * Shows one billboard entry below the list: its name, a wrapped description inside a clipped
 * scroll area, and up to four action buttons (share, play, favourite, play trailer). The owning
 * page calls layoutButtons and bindItem whenever the selected entry changes, and setFavLabel after
 * a local favourite toggle. Button selections arrive through onActorSelected and go to the
 * ItemActionListener as action strings. D-pad keys that find no focus target inside the panel are
 * consumed, and the up key is handed to the BackKeyListener.
 */
package com.prirofen.tuzi3.page.billboard;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.tuzi3.model.vo.BillboardItemModel;

public class BillboardItemPanel extends com.badlogic.gdx.a.a.Group implements com.prirofen.lib.gdx.ActorSelectListener {
	private com.prirofen.tuzi3.page.detail.panel.SmallButton shareButton;
	private com.prirofen.tuzi3.page.detail.panel.SmallButton playButton;
	private com.prirofen.tuzi3.page.detail.panel.SmallButton favButton;
	private com.prirofen.tuzi3.page.detail.panel.LongButton trailerButton;
	private com.prirofen.lib.scroll.ClipGroup scrollArea;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Label descLabel;
	/**
	 * Entry last passed to bindItem. It may be null, and then the labels keep their previous text.
	 */
	private BillboardItemModel currentItem;
	/**
	 * Receives the action strings; while it is null, every button selection is dropped.
	 */
	private ItemActionListener actionListener;
	private BackKeyListener backListener;
	
	public BillboardItemPanel(com.prirofen.lib.gdx.BasePage2 page) {
		super(page);
		this.c_(1280, 260);

		this.shareButton = new com.prirofen.tuzi3.page.detail.panel.SmallButton(this.getResources());
		this.shareButton.setText("分享");
		this.shareButton.a_(false);
		this.shareButton.setEventListener(this);
		this.c(this.shareButton);
		this.playButton = new com.prirofen.tuzi3.page.detail.panel.SmallButton(this.getResources());
		this.playButton.setText("播放");
		this.playButton.setEventListener(this);
		this.playButton.a_(false);
		this.c(this.playButton);
		this.favButton = new com.prirofen.tuzi3.page.detail.panel.SmallButton(this.getResources());
		this.favButton.setText("收藏");
		this.favButton.setEventListener(this);
		this.favButton.a_(false);
		this.c(this.favButton);
		this.trailerButton = new com.prirofen.tuzi3.page.detail.panel.LongButton(this.getResources());
		this.trailerButton.setText("播放预告片");
		this.trailerButton.setEventListener(this);
		this.trailerButton.a_(false);
		this.c(this.trailerButton);
		this.scrollArea = new com.prirofen.lib.scroll.ClipGroup(this.getResources());
		this.scrollArea.c_(1020, 150);
		// The clip rectangle is x 0, y 20, width 1020, height 150, in libGDX Rectangle argument
		// order.
		this.scrollArea.setClipBounds(new Rectangle(0, 20, 1020, 150));
		this.scrollArea.a_(60, 0);
		this.c(this.scrollArea);
		this.titleLabel = new com.badlogic.gdx.a.a.b.Label(this.getResources(), false);
		this.titleLabel.c_(200, 40);
		this.titleLabel.setTextColor(0xff00ff00);
		this.titleLabel.a_(false);
		this.titleLabel.setAlignFlags(12);
		// Title and description are children of scrollArea, while nameLabel is added to the panel
		// itself, outside the clip.
		this.scrollArea.c(this.titleLabel);
		this.nameLabel = new com.badlogic.gdx.a.a.b.Label(this.getResources());
		this.nameLabel.c_(200, 40);
		this.nameLabel.setTextColor(-1);
		this.nameLabel.a_(false);
		this.nameLabel.setAlignFlags(12);
		this.c(this.nameLabel);
		this.descLabel = new com.badlogic.gdx.a.a.b.Label(this.getResources());
		this.descLabel.c_(1020, 90);
		this.descLabel.setWrapLines(3);
		this.descLabel.setFontSize(22);
		this.descLabel.setTextColor(-1);
		this.descLabel.a_(false);
		this.descLabel.setAlignFlags(12);
		this.scrollArea.c(this.descLabel);

	}

	/**
	 * titleLabel and nameLabel both receive getName(). The favourite button text is chosen from
	 * isCollect(), so each non-null bind replaces the label left by the previous entry.
	 */
	public void bindItem(BillboardItemModel item) {
		this.currentItem = item;
		if (this.currentItem != null) {
			this.titleLabel.setText((CharSequence) this.currentItem.getName());
			this.nameLabel.setText((CharSequence) this.currentItem.getName());
			this.descLabel.setText((CharSequence) this.currentItem.getDesc());
			this.titleLabel.a_(0, 110);
			this.titleLabel.a_(true);
			this.descLabel.a_(0, 10);
			this.descLabel.a_(true);
			if(this.currentItem.isCollect()){
				this.favButton.setText("已收藏");
			}else{
				this.favButton.setText("收藏");
			}
		}
	}

	public void setActionListener(ItemActionListener listener) {
		this.actionListener = listener;
	}

	public void setBackListener(BackKeyListener listener) {
		this.backListener = listener;
	}

	// Shows and places the buttons depending on the item's play type, category, vtype and count
	public void layoutButtons(boolean playable, String category, String vtype, String count) {
		// In every branch at most one of trailer, play and favourite gets a_(true) at (50, 150),
		// the shared first slot. Example: vtype "1", playable, category "2" puts play at 50,
		// favourite at 170 and share at 290; with any other category, play is dropped, favourite
		// moves to 50 and share to 170.
		if ("1".equals(vtype)) {
			if (playable) {
				if ("2".equals(category)) {
					this.trailerButton.a_(50, 150);
					this.trailerButton.a_(false);
					this.playButton.a_(50, 150);
					this.playButton.a_(true);
					this.favButton.a_(170, 150);
					this.favButton.a_(true);
					this.shareButton.a_(290, 150);
					this.shareButton.a_(true);
				} else {
					this.trailerButton.a_(50, 150);
					this.trailerButton.a_(false);
					this.playButton.a_(50, 150);
					this.playButton.a_(false);
					this.favButton.a_(50, 150);
					this.favButton.a_(true);
					this.shareButton.a_(170, 150);
					this.shareButton.a_(true);
				}
			} else {
				// When not playable, the wider trailer button takes the first slot, so favourite
				// starts at 260 and share at 380, 210 and 120 apart instead of the 120 spacing
				// used elsewhere; playButton keeps its earlier coordinates.
				this.trailerButton.a_(50, 150);
				this.trailerButton.a_(true);
				this.favButton.a_(260, 150);
				this.favButton.a_(true);
				this.shareButton.a_(380, 150);
				this.shareButton.a_(true);
				this.playButton.a_(false);
			}
		} else {
			// For any vtype other than "1", playable and category are ignored. Count "1" gives the
			// same layout as the playable category "2" case, and any other count the same as the
			// playable non-"2" case.
			if ("1".equals(count)) {
				this.trailerButton.a_(50, 150);
				this.trailerButton.a_(false);
				this.playButton.a_(50, 150);
				this.playButton.a_(true);
				this.favButton.a_(170, 150);
				this.favButton.a_(true);
				this.shareButton.a_(290, 150);
				this.shareButton.a_(true);
			} else {
				this.trailerButton.a_(50, 150);
				this.trailerButton.a_(false);
				this.playButton.a_(50, 150);
				this.playButton.a_(false);
				this.favButton.a_(50, 150);
				this.favButton.a_(true);
				this.shareButton.a_(170, 150);
				this.shareButton.a_(true);
			}
		}
	}


	@Override
	public void onActorSelected(final com.badlogic.gdx.a.a.Actor actor) {
		// Trailer selection is reported as "playtype", which the page handles the same way as
		// "play".
		if(actor == this.trailerButton && this.actionListener != null){
			this.actionListener.onAction(actor, "playtype");
		}
		if(actor == this.favButton && this.actionListener != null){
			this.actionListener.onAction(actor, "fav");
		}
		if(actor == this.shareButton && this.actionListener != null){
			this.actionListener.onAction(actor, "share");
		}
		if(actor == this.playButton && this.actionListener != null){
			this.actionListener.onAction(actor, "play");
		}
	}
	/**
	 * Checks trailer, then play, for isVisible(). Favourite is the fallback, and every
	 * layoutButtons branch calls a_(true) on it.
	 */
	public void focusActiveButton() {
		if (this.trailerButton.isVisible()) {
			this.trailerButton.F();
		} else if (this.playButton.isVisible()) {
			this.playButton.F();
		} else {
			this.favButton.F();
		}
	}

	@Override
	public boolean keyDown(final int keyCode) {
		// Left, right and up search this panel for a focus target in the key's direction. When
		// none exists, the key is returned as handled so focus does not leave the panel; other
		// keys, and keys whose search finds a target, go to super.keyDown.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (com.prirofen.lib.gdx.FocusFinder.findNextFocus(
					this.getFocusContainer().getActor(), 3, this) == null) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (com.prirofen.lib.gdx.FocusFinder.findNextFocus(
					this.getFocusContainer().getActor(), 4, this) == null) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (com.prirofen.lib.gdx.FocusFinder.findNextFocus(
					this.getFocusContainer().getActor(), 2, this) == null) {
				// nothing above inside the panel: let the back listener move the focus
				if (this.backListener != null) {
					// The page's onBackPressed hands the current index to the series list, and
					// that result becomes this method's return value.
					return this.backListener.onBackPressed();
				}
				return true;
			}
		}

		return  super.keyDown(keyCode);
	}
	/**
	 * Changes only the button text; the caller updates the entry's collect flag.
	 */
	public void setFavLabel(String str){
		this.favButton.setText(str);
	}
}
