/*
 * A popup with a background image and a centred content group holding a focusable mobile button
 * image and a hint label. Selecting that button calls the ConfirmListener2 passed to
 * addFocusListener, if there is one. show brings the content group down from getHeight() to the
 * centre, and isCancelable starts an exit animation that calls hide through HideDialogTask at its
 * end, returning true before that animation has run.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class UnbindMobileDialog extends PopupView implements ActorSelectListener {

	private com.badlogic.gdx.a.a.b.Image mobileButton;
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.Group contentGroup;
	private ConfirmListener2 confirmListener;
	private com.badlogic.gdx.a.a.b.Label hintLabel;

	public UnbindMobileDialog(BasePage2 basePage) {
		super(basePage);
		background = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_unbind_back);
		background.c_(1280, 720);
		c(background);
		mobileButton = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_unbind_mobile);
		mobileButton.setFocusable(true);
		mobileButton.c_(453,239);
		mobileButton.setEventListener((ActorSelectListener) this);
		contentGroup = new com.badlogic.gdx.a.a.Group(getResources());
		contentGroup.c_(453, 239);
		// Centres with this popup's size at construction time; the group is 453 wide, so x is
		// getWidth()/2 - 226.5.
		contentGroup.a_(getWidth() / 2 - contentGroup.getWidth() / 2,
				getHeight() / 2 - contentGroup.getHeight() / 2);
		c(contentGroup);
		hintLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xffffffff);
		hintLabel.c_(453, 30);
		hintLabel.setFontSize(24);
		hintLabel.setAlignFlags(1);
		hintLabel.a_(0, 140);
		contentGroup.c(mobileButton);
		contentGroup.c(hintLabel);
	}

	public void addFocusListener(ConfirmListener2 listener) {
		// Replaces any earlier listener; only one is kept.
		this.confirmListener = listener;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor current) {
		// Only the mobile button confirms; selection of any other actor does nothing.
		if (current == mobileButton) {
			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
		}
	}

	@Override
	public void show() {
		super.show();
		// The group starts at y getHeight() and then moves to the centred position over 0.2.
		contentGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2 - contentGroup.getWidth() / 2,
						getHeight()),
				com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2 - contentGroup.getWidth() / 2,
						getHeight() / 2 - contentGroup.getHeight() / 2, 0.2f,
						Interpolation.pow5Out)));
	}

	@Override
	public boolean isCancelable() {
		// Starting the exit happens here: contentGroup gets e(400, 130), moves down 300 while
		// rotating 60 over 0.2, falls another 400 over 0.2, and only then hides, about 0.4 after
		// the call. Each call adds another such sequence.
		contentGroup.e(400, 130);
		contentGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveBy(0, -300, 0.2f),
						com.badlogic.gdx.a.a.a.Actions.rotateBy(60, 0.2f)),
				com.badlogic.gdx.a.a.a.Actions.moveBy(0, -400,0.2f),
				com.badlogic.gdx.a.a.a.Actions.run(new HideDialogTask(this))));
		return true;
	}
	@Override
	public void hide(){
		super.hide();
	}
	public void setHint(String hit){
		hintLabel.setText((CharSequence) hit);
		// The font size is set again after every text change.
		hintLabel.setFontSize(24);
	}
}
