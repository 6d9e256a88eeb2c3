/*
 * Shows a prize popup: a full-screen backdrop, a layer of falling icons when the prize name
 * contains 积分, and a centred content group. The group holds a focusable button and two labels, the
 * fixed congratulation text and the prize name. show drops the group from getHeight() to the
 * centre. Selecting the button calls hide at once. isCancelable instead plays a spin-and-fall
 * animation whose last step runs AwardDialogDismissTask, which also calls hide.
 * AwardDialogClickListener raises both labels whenever the button's focus state changes.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.math.Interpolation;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class AwardDialog extends PopupView implements ActorSelectListener{
	com.badlogic.gdx.a.a.b.Label congratsLabel;
	com.badlogic.gdx.a.a.b.Label prizeLabel;
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image unbindButton;
	private com.badlogic.gdx.a.a.Group contentGroup;
	private FloatingIconGroup pointsIcon;
	public AwardDialog(BasePage2 resources,String prizeName) {
		super(resources);
		background = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_unbind_back);
		background.c_(1280.0F, 720.0F);
		c(background);
		//如果是积分添加图标
		if(prizeName.contains("积分")){
			pointsIcon = new FloatingIconGroup(getResources());
			c(pointsIcon);
		}
		unbindButton = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_unbind_mobile);
		unbindButton.setFocusable(true);
		unbindButton.c_(453.0F, 239.0F);
		// Selection events on the button come back to onActorSelected in this class.
		unbindButton.setEventListener((ActorSelectListener) this);
		contentGroup = new com.badlogic.gdx.a.a.Group(getResources());
		contentGroup.c_(453.0F, 239.0F);
		// Centres contentGroup by halving the difference of the getWidth() values and of the getHeight() values.
		contentGroup.a_(getWidth() / 2.0F - contentGroup.getWidth() / 2.0F, getHeight() / 2.0F - contentGroup.getHeight() / 2.0F);
		c(contentGroup);
		congratsLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		congratsLabel.c_(453.0F, 30.0F);
		congratsLabel.setFontSize(24);
		congratsLabel.setText((CharSequence) "恭喜您获得了");
		congratsLabel.setAlignFlags(1);
		// The vertical values 140 here and 110 for the prize name stack the two 30-high labels
		// directly on top of each other.
		congratsLabel.a_(0, 239 - 99);
		prizeLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		prizeLabel.c_(453.0F, 30.0F);
		prizeLabel.setFontSize(24);
		prizeLabel.setAlignFlags(1);
		prizeLabel.a_(0, 239 - 129);
		prizeLabel.setText((CharSequence) prizeName);
		// The button goes into the group before the labels, and the focus listener below puts the
		// labels ahead again on every focus change.
		contentGroup.c(unbindButton);
		contentGroup.c(congratsLabel);
		contentGroup.c(prizeLabel);
		unbindButton.setFocusListener(new AwardDialogClickListener(this));
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Only the button triggers hide; selections of any other actor are ignored.
		if (actor == unbindButton) {
			hide();
		}
		
	}
	
	@Override
	public void show(){
		 super.show();
		 // Starts with getHeight() as the vertical value, then eases to the centred position over 0.2 with
		 // pow5Out.
		 contentGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2.0F - contentGroup.getWidth() / 2.0F, getHeight()),
			com.badlogic.gdx.a.a.a.Actions.moveTo(getWidth() / 2.0F - contentGroup.getWidth() / 2.0F, getHeight() / 2.0F - contentGroup.getHeight() / 2.0F, 0.2f, Interpolation.pow5Out)));
	}
	
	@Override
    public boolean isCancelable(){
    	// Runs the exit animation and returns true before it finishes. The group moves down 300
    	// while turning 60 over 0.2, then moves down another 400 over 0.2. Only then does
    	// AwardDialogDismissTask call hide, about 0.4 after this call.
    	contentGroup.e(400.0F, 130.0F);
    	contentGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveBy(0f,-300f,0.2f),
    			com.badlogic.gdx.a.a.a.Actions.rotateBy(60.0F,0.2f)), com.badlogic.gdx.a.a.a.Actions.moveBy(0f,-400f,0.2f),
    			com.badlogic.gdx.a.a.a.Actions.run(new AwardDialogDismissTask(this))));
    	return true;
    }
    
	@Override
    public void hide(){
    	super.hide();
    }
}
