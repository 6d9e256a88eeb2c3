/*
 * A vertical list of ChannelItem rows with a cursor moved by D-pad up/down or by touch, a focus
 * image that follows the cursor, and a committed selectedIndex. A move restyles the rows and
 * animates the focus image at once. The commit and the ChannelSelectListener call come 200 ms
 * later through ChannelFocusHandler and ChannelFocusRunnable, and each new move cancels the
 * pending commit.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import android.os.Looper;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.TouchDownListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListGroup extends com.badlogic.gdx.a.a.Group implements TouchDownListener{
	private List<ChannelItem> items = new ArrayList<ChannelItem>();
	/**
	 * The row under the focus image; it differs from selectedIndex until the commit runs.
	 */
	int cursorIndex = 0;
	private float width = 128;
	private float height = 625;
	ChannelSelectListener selectionListener;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	int selectedIndex = 0;
	private ChannelFocusHandler delayHandler;
	
	/**
	 * count must be at least 1, because the focus image is placed from items.get(0), which throws
	 * on an empty list.
	 */
	public ChannelListGroup(BasePage2 basePage, int count) {
		super(basePage);
		this.setFocusable(true);
		setName("USERCHANNEL");
		setNextFocusDown("USERCHANNEL");
		setNextFocusUp("USERCHANNEL");
		c_(width, height);
		// The main looper delivers the delayed messages on the Android main thread, and the
		// handler then passes the work to the render thread.
		delayHandler = new ChannelFocusHandler(this,Looper.getMainLooper());
		
		// Item i is placed at y = 625 - (i+1) * item.getHeight(), so higher indexes get lower y.
		for (int i = 0; i < count; i++) {
			ChannelItem item = new ChannelItem(getResources());
			item.a_(0.0F, height-(i+1)*item.getHeight());
			c(item);
			item.setClickListener((TouchDownListener) this);
			items.add(item);
		}
		updateItemAlpha();
		focusImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_channel_focus);
		focusImage.c_(154.0F,92.0F);
		// x and y are the row's centre minus half the focus image's size, which centres the image
		// on the row; each later move uses the same formula.
		focusImage.a_(items.get(cursorIndex).getX()+items.get(cursorIndex).getWidth()/2-focusImage.getWidth()/2,
				items.get(cursorIndex).getY()+items.get(cursorIndex).getHeight()/2-focusImage.getHeight()/2);
		focusImage.a_(false);
		c(focusImage);
		
		setItemSelected(selectedIndex, false);
	}

	private void updateItemAlpha(){
		for(int i = 0 ; i < items.size();i++){
			if(i==cursorIndex){
				items.get(i).setAlpha(1.0f);
			}else{
				items.get(i).setAlpha(0.4f);
			}
		}
	}
	@Override
	public void H() {
		selectedIndex = cursorIndex ;
		setItemSelected(selectedIndex, false);
		if(selectionListener!=null) {
			selectionListener.onChannelSelected(selectedIndex);
		}
		super.H();
	}
	
	
	@Override
	public void P() {
		focusImage.setResourceId(R.drawable.usercenter_channel_focus);
		super.P();
	}

	public void setItemTitle(int index,String text){
		items.get(index).setText(text);

	}
	
	@Override
	public void onFocusToggled(com.badlogic.gdx.a.a.Group target, boolean hasFocus) {
	}

	public void setSelectionListener(ChannelSelectListener listener) {
		this.selectionListener = listener;
	}

	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor view, int x, int y) {
		for(int i = 0 ; i< items.size();i++){
			if(items.get(i) == view){
				cursorIndex = i;
				focusImage.clearActions();
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(items.get(cursorIndex).getX()+items.get(cursorIndex).getWidth()/2-focusImage.getWidth()/2,
						items.get(cursorIndex).getY()+items.get(cursorIndex).getHeight()/2-focusImage.getHeight()/2, 0.2f));
				updateItemAlpha();
				// Dropping pending messages restarts the 200 ms timer, so only the last move in a
				// burst commits: three presses 100 ms apart commit once, 200 ms after the third.
				delayHandler.removeCallbacksAndMessages(null);
				delayHandler.sendEmptyMessageDelayed(1, 200);
			}
		}
		return false;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setItemSelected(int index,boolean selected){
		items.get(index).setNewBadgeVisible(selected);
	}

	@Override
	public void c(boolean focused) {
		if(focused){
			focusImage.a_(items.get(selectedIndex).getX()+items.get(selectedIndex).getWidth()/2-focusImage.getWidth()/2,
					items.get(selectedIndex).getY()+items.get(selectedIndex).getHeight()/2-focusImage.getHeight()/2);
			cursorIndex = selectedIndex;
		}else{
			cursorIndex = selectedIndex;
			updateItemAlpha();
		}
		focusImage.a_(focused);
		super.c(focused);
	}

	@Override
	public boolean keyDown(int keyCode) {
		boolean handled = false;
		Logger.d("userchannel", keyCode+"");
		// At either end the cursor stays put, but the delayed commit is still rescheduled. Both
		// keys return false.
		if (keyCode==KeyEvent.KEYCODE_DPAD_UP) {
			Logger.d("userchannel", "doUp");

			// Row 0 is the top, since higher indexes sit lower, so up decreases the cursor and
			// stops at 0.
			if(cursorIndex!=0){
				cursorIndex--;

				focusImage.clearActions();
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(items.get(cursorIndex).getX()+items.get(cursorIndex).getWidth()/2-focusImage.getWidth()/2,
						items.get(cursorIndex).getY()+items.get(cursorIndex).getHeight()/2-focusImage.getHeight()/2, 0.2f));
			}
			updateItemAlpha();
			delayHandler.removeCallbacksAndMessages(null);
			delayHandler.sendEmptyMessageDelayed(1, 200);
		} else if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) {
			Logger.d("userchannel", "doDown");
			// The last row is items.size() - 1, so with 5 rows the cursor stops at 4.
			if(cursorIndex!=items.size()-1){
				cursorIndex++;

				focusImage.clearActions();
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(items.get(cursorIndex).getX()+items.get(cursorIndex).getWidth()/2-focusImage.getWidth()/2,
						items.get(cursorIndex).getY()+items.get(cursorIndex).getHeight()/2-focusImage.getHeight()/2, 0.2f));
			}
			updateItemAlpha();
			delayHandler.removeCallbacksAndMessages(null);
			delayHandler.sendEmptyMessageDelayed(1, 200);
		}  else {
			handled = super.keyDown(keyCode);
		}
		return handled;
	}

	
}
