/*
 * Wraps a QuitMenuView overlay on a page. Showing and hiding go through the overlay, and the
 * visible flag is set by the VisibilityListener callbacks when the popup reports shown or hidden.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.libgdx.player2.QuitMenuView;

public class PlaybackControl extends BaseComponent {

	private BasePage2 stage;
	private QuitMenuView overlay;
	
	boolean visible = false;
	
	
	public PlaybackControl(BasePage2 stage) {
		this.stage = stage;
		initOverlay();
	}
	
	
	private void initOverlay() {
		overlay = new QuitMenuView(stage);
		overlay.setListener(new VisibilityListener(this));
	}
	
	public void addListener(ActionListener listener) {
		overlay.setListener(listener);
	}
	
	
	public void setVisible(boolean visible) {
		if(visible) {
			overlay.show();
		} else {
			overlay.hide();
		}
	}
	
	public boolean isVisible() {
        return visible;
    }
	
	
}
