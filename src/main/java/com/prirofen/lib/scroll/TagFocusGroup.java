package com.prirofen.lib.scroll;

import com.prirofen.lib.gdx.BasePage2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows or hides children whose getName() appears in a tag list. Children matching no list keep their
 * state.
 */
public class TagFocusGroup extends CenteredGroup {

	private List<String> focusOnTags = new ArrayList<String>();
	private List<String> focusOffTags = new ArrayList<String>();
	private List<String> idleOnTags = new ArrayList<String>();
	private List<String> idleOffTags = new ArrayList<String>();

	public TagFocusGroup(BasePage2 baseGdxPage) {
		super(baseGdxPage);
		setFocusable(true);
		// Default value for getX(). Subclasses may replace it.
		this.setFocusScale(0.2f);
	}

	// shows or hides the children by name according to the tag lists of the given focus state
	private void updateTagVisibility(boolean focused) {
		com.badlogic.gdx.a.a.Actor[] actors = getChildren().begin();
		for (com.badlogic.gdx.a.a.Actor actor : actors) {
			if (actor != null) {
				if (focused) {
					if (focusOnTags.contains(actor.getName())) {
						actor.a_(true);
					}
					// The off list is applied after the on list, so a tag in both ends hidden.
					if (focusOffTags.contains(actor.getName())) {
						actor.a_(false);
					}
				} else {
					if (idleOnTags.contains(actor.getName())) {
						actor.a_(true);
					}
					if (idleOffTags.contains(actor.getName())) {
						actor.a_(false);
					}
				}
			}
		}
		getChildren().end();
	}

	/**
	 * Null or empty input keeps the old list. Otherwise the list is replaced, null entries are
	 * dropped, and the lists are applied for the current isFocusedState().
	 */
	public void setFocusOnTags(String... tags) {
		if (tags == null || tags.length == 0) {
			return;
		}
		this.focusOnTags.clear();
		for (int i = 0; i < tags.length; i++) {
			if (tags[i] == null) {
				continue;
			}
			focusOnTags.add(tags[i]);
		}
		updateTagVisibility(this.isFocusedState());
	}

	public void setFocusOffTags(String... tags) {
		if (tags == null || tags.length == 0) {
			return;
		}
		this.focusOffTags.clear();
		for (int i = 0; i < tags.length; i++) {
			if (tags[i] == null) {
				continue;
			}
			focusOffTags.add(tags[i]);
		}
		updateTagVisibility(this.isFocusedState());
	}

	@Override
	public void c(com.badlogic.gdx.a.a.Actor actor) {
		super.c(actor);
		// A new child gets the visibility for the current state right away.
		updateTagVisibility(this.isFocusedState());
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		// Runs after super.c, so the tag lists have the final word on visibility.
		updateTagVisibility(focused);
	}

	public void setIdleOnTags(String... tags) {
		if (tags == null || tags.length == 0) {
			return;
		}
		this.idleOnTags.clear();
		for (int i = 0; i < tags.length; i++) {
			if (tags[i] == null) {
				continue;
			}
			idleOnTags.add(tags[i]);
		}
		updateTagVisibility(this.isFocusedState());
	}

	public void setIdleOffTags(String... tags) {
		if (tags == null || tags.length == 0) {
			return;
		}
		this.idleOffTags.clear();
		for (int i = 0; i < tags.length; i++) {
			if (tags[i] == null) {
				continue;
			}
			idleOffTags.add(tags[i]);
		}
		updateTagVisibility(this.isFocusedState());

	}
}
