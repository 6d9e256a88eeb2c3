/*
 * Popup that asks for a yes-or-no choice over a backdrop image. A group holds a frame, a message
 * label, a focus frame and two focusable labels, okButton and cancelButton, and the dialog itself
 * listens for selection and focus on both labels. Selecting a label reports true or false to the
 * ConfirmListener given to setListener. Gaining focus slides focusFrame onto the focused label.
 * show() brings the group in from the top, and isCancelable() plays an exit animation whose last
 * step calls hide() through DismissTask.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class ConfirmDialog extends PopupView implements
        ActorSelectListener, ActorStateListener {
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image dialogFrame;
	private com.badlogic.gdx.a.a.Group dialogGroup;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label okButton;
	private com.badlogic.gdx.a.a.b.Label cancelButton;
	
	private com.badlogic.gdx.a.a.b.Image focusFrame;
	
	/**
	 * Null until setListener is called; while it is null, selections are ignored.
	 */
	private ConfirmListener confirmListener;
	
	public ConfirmDialog(BasePage2 page) {
		super(page);
		background = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_unbind_back);
		background.c_(1280, 720);
		c(background);
		dialogFrame = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_twobutton_dialog);
		dialogFrame.c_(453, 239);
		
		// 初始化根布局
		dialogGroup = new com.badlogic.gdx.a.a.Group(getResources());
		dialogGroup.c_(453, 239);
		// Centring offsets for the group: for a 1280 by 720 popup and a 453 by 239 group they come
		// to 413.5 and 240.5. show() animates back to this same point.
		dialogGroup.a_(getWidth() / 2 - dialogGroup.getWidth()/2,
				getHeight() / 2 - dialogGroup.getHeight()/2);

		c(dialogGroup);
		
		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xffffffff);
		titleLabel.c_(453, 30);
		titleLabel.setFontSize(24);
		titleLabel.setAlignFlags(1);
		titleLabel.a_(0, 140);
		
		// 确认
		okButton = ViewFactory.createColoredTextActor(getResources(), "确认", 0xffffffff);
		okButton.c_(216, 74);
		okButton.setFontSize(24);
		okButton.setFocusable(true);
		okButton.setAlignFlags(1);
		okButton.a_(12, 15);
		okButton.setEventListener((ActorSelectListener) this);
		okButton.setFocusListener((ActorStateListener) this);

		// 取消
		cancelButton = ViewFactory.createColoredTextActor(getResources(), "取消", 0xffffffff);
		cancelButton.c_(216, 74);
		cancelButton.setFontSize(24);
		cancelButton.setFocusable(true);
		cancelButton.setAlignFlags(1);
		cancelButton.a_(228, 15);
		cancelButton.setEventListener((ActorSelectListener) this);
		cancelButton.setFocusListener((ActorStateListener) this);
		
		focusFrame = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_twobutton_focus);

		
		// This is the same 216, 74 pair both buttons get, so the frame lines up with whichever
		// label it moves onto.
		focusFrame.c_(216, 74);
		// focusFrame starts at cancelButton's getX() and getY(), before any focus event has moved it.
		focusFrame.a_(cancelButton.getX(), cancelButton.getY());
		
		dialogGroup.c(dialogFrame);
		dialogGroup.c(titleLabel);
		dialogGroup.c(focusFrame);
		dialogGroup.c(cancelButton);
		dialogGroup.c(okButton);
	}
	
	public void setListener(ConfirmListener listener){
		this.confirmListener = listener;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Each actor is tested on its own, and any actor other than the two labels produces no
		// callback; nothing in this method closes the dialog.
		if(actor == okButton){
			if(confirmListener != null){
				confirmListener.onResult(true);
			}
		}
		if(actor == cancelButton){
			if(confirmListener != null){
				confirmListener.onResult(false);
			}
		}
    }

    @Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean gainFocus) {
		if(gainFocus){
			// Pending moves are cleared first, so a quick second focus change starts a fresh 0.2 s
			// move from wherever the frame is rather than queuing behind the old one. Losing focus
			// is ignored.
			focusFrame.clearActions();
			focusFrame.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX(), actor.getY(), 0.2f));
		}
	}
	
	@Override
	public void show() {
		super.show();
        // The first moveTo has no duration and puts the group at the centred x with y equal to
        // getHeight(). The second eases it to the centred point over 0.2 s with pow5Out.
        dialogGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2 - dialogGroup.getWidth()/2, getHeight()),
                com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2 - dialogGroup.getWidth()/2, getHeight()/2-dialogGroup.getHeight()/2, 0.2f,Interpolation.pow5Out)));
	}

    @Override
	public boolean isCancelable() {
        // In the sequence below, the group falls 300 while turning 60 over the first 0.2 s, then
        // falls 400 more in another 0.2 s. DismissTask therefore calls hide() after 0.4 s and a
        // total drop of 700, while this method returns true at once.
        dialogGroup.e(400f, 130f);
        // drop and rotate at the same time, then move out and hide
        dialogGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveBy(0.0f, -300.0f, 0.2f),
                        com.badlogic.gdx.a.a.a.Actions.rotateBy(60.0f, 0.2f)),
                com.badlogic.gdx.a.a.a.Actions.moveBy(0.0f, -400.0f, 0.2f),
                com.badlogic.gdx.a.a.a.Actions.run(new DismissTask(this))));
        return true;
	}


	@Override
	public void hide() {
		super.hide();
	}
	
	public void setMessage(String message){
		titleLabel.setText((CharSequence) message);
		titleLabel.setFontSize(24);
	}
}
