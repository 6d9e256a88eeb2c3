/*
 * Base for a tree of UI components: each lifecycle call walks the children list in order and
 * forwards the same call, skipping null entries, so an override that skips super leaves its
 * children behind.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.libgdx.ui.LiveView;

import java.util.ArrayList;
import java.util.List;

public class BaseComponent {
	protected LiveView view;

	protected List<BaseComponent> children = new ArrayList<BaseComponent>();

	/**
	 * Returns false for every key by default; subclasses override this to claim keys.
	 */
	public boolean handleKey(int keyCode) {
		return false;
	}

	public LiveView getView() {
		return view;
	}

	public void create() {
		for (BaseComponent child : this.children) {
			if (child != null)
				child.create();
		}
	}

	public void resume() {
		for (BaseComponent child : this.children) {
			if (child != null)
				child.resume();
		}
	}

	public void pause() {
		for (BaseComponent child : this.children) {
			if (child != null)
				child.pause();
		}
	}
	
	public void stop(){
		for (BaseComponent child : this.children) {
			if (child != null)
				child.stop();
		}
	}

	public void destroy() {
		for (BaseComponent child : this.children) {
			if (child != null)
				child.destroy();
		}
	}
}
