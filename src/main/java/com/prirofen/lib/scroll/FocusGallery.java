/*
 * Horizontal row of item actors with an indicator image under the selected one. Child 0 of the
 * group is the indicator, so an item's index is always its child index minus one, while the items
 * list holds the same actors in insertion order without the indicator. Adding an item through c
 * wires this gallery as its touch and select listener and lays out the row; draw keeps calling
 * relayoutAll until a pass gets through. D-pad left and right, touches and setSelectedIndex all
 * end in selectItem, which slides the indicator and recolours Label items, while onActorSelected
 * and the focus callback only recolour.
 */
package com.prirofen.lib.scroll;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.TouchDownListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.List;

public class FocusGallery extends com.badlogic.gdx.a.a.Group implements ActorSelectListener,
		ActorStateListener, TouchDownListener {

	/**
	 * Same order as the children from index 1 on, because c adds to this list right before adding
	 * the child.
	 */
	private List<com.badlogic.gdx.a.a.Actor> items = new ArrayList<com.badlogic.gdx.a.a.Actor>();
	private com.badlogic.gdx.a.a.Actor selected;
	private com.badlogic.gdx.a.a.Actor lastSelected;
	/**
	 * Initialised true and not assigned in this class, so the recolouring branches of
	 * onActorStateChanged do not run.
	 */
	private boolean ignoreSelection = true;
	private com.badlogic.gdx.a.a.b.Image indicator;
	private ItemSelectListener selectListener;
	private ItemFocusListener focusListener;
	private float indicatorWidth;
	/**
	 * Returned unchanged for D-pad down, so by default that key is reported as not handled.
	 */
	private boolean downKeyHandled = false;
	private float width;
	private float height;
	private float spacing;
	/**
	 * Zero means the indicator shows only while focused; any other value keeps it shown and swaps
	 * between the two colours.
	 */
	private int altIndicatorColor = 0;
	private int indicatorColor = 0;
	/**
	 * Set true only when a relayoutAll pass gets through every item. While it is false, every
	 * draw call runs relayoutAll again before drawing.
	 */
	private boolean layoutDirty = false;
	/**
	 * An item index, not a child index; relayoutAll reads child selectedIndex + 1 to place the
	 * indicator.
	 */
	private int selectedIndex = 0;

	/**
	 * The indicator goes through super.c, bypassing this class's c override, so it is not wired as
	 * an item, not put into items, and becomes child 0.
	 */
	public FocusGallery(BasePage2 page) {
		super(page);
		setFocusable(true);
		indicator = new com.badlogic.gdx.a.a.b.Image(page);

		indicator.a_(true);
		super.c(indicator);
	}

	// child 0 is the indicator, the items start at index 1
	private void layoutItems() {
		com.badlogic.gdx.a.a.Actor[] items = getChildren().begin();
		float itemWidth = getWidth() / items.length;
		// Starting at 1 skips the indicator. With the first item at 0, width 120 and spacing 10,
		// the second lands at 130.
		for (int i = 1, n = getChildren().size; i < n; i++) {
			if (i == 1)
				items[i].a_(0, 0);
			else {
				// Each item after the first starts at the previous item's getX() plus getWidth(), plus
				// spacing.
				float x = items[i - 1].getX() + items[i - 1].getWidth();
				items[i].a_(x + spacing, 0);
			}
		}
		getChildren().end();
		if (getChildren().size > 1) {
			com.badlogic.gdx.a.a.Actor item = items[1];
			// Centres the indicator on the first item. With getX() 0, getWidth() 200 and indicatorWidth 60,
			// x is 70.
			float x = item.getX()
					+ (item.getWidth() - indicatorWidth)
					/ 2;
			// Puts the indicator's top edge at the group's top: item y 0, group height 80 and
			// indicator height 6 give y 74.
			indicator.a_(x, item.getY() + getHeight()
					- indicator.getHeight());
			if (item instanceof com.badlogic.gdx.a.a.b.Label) {
				((com.badlogic.gdx.a.a.b.Label) item).setTextColor(-1);
			}
		}
		setFocusListener((ActorStateListener) this);
	}

	/**
	 * Any Label item whose U() is 0 ends the pass early and leaves layoutDirty false, so the next
	 * draw retries.
	 */
	private void relayoutAll() {
		// Marked done up front; both early returns below set it back to false.
		layoutDirty = true;
		com.badlogic.gdx.a.a.Actor[] items = getChildren().begin();
		for (int i = 1, n = getChildren().size; i < n; i++) {
			if (items[i] instanceof com.badlogic.gdx.a.a.b.Label) {
				if (((com.badlogic.gdx.a.a.b.Label) items[i]).U() == 0) {
					layoutDirty = false;
					return;
				}
				((com.badlogic.gdx.a.a.b.Label) items[i]).c(((com.badlogic.gdx.a.a.b.Label) items[i])
						.U());
				if (i == 1) {
					((com.badlogic.gdx.a.a.b.Label) items[i]).a_(0, 0);
				} else {
					float x = ((com.badlogic.gdx.a.a.b.Label) items[i - 1]).getWidth()
							+ items[i - 1].getX();
					((com.badlogic.gdx.a.a.b.Label) items[i]).a_(x + spacing, 0);
				}
			} else {
				if (i == 1) {
					items[i].a_(0, 0);
				} else {
					float x = items[i - 1].getX()
							+ items[i - 1].getWidth();
					items[i].a_(x + spacing, 0);
				}
			}

		}
		getChildren().end();
		// With only the indicator present the pass counts as unfinished, so every draw retries it
		// until an item is added.
		if (getChildren().size <= 1) {
			layoutDirty = false;
			return;
		}
		com.badlogic.gdx.a.a.Actor item = items[selectedIndex + 1];

		// Stops any moveTo started by selectItem so it cannot move the indicator away from the
		// position set below.
		indicator.clearActions();
		if (item instanceof com.badlogic.gdx.a.a.b.Label) {
			float x = ((com.badlogic.gdx.a.a.b.Label) item).getX()
					+ (((com.badlogic.gdx.a.a.b.Label) item).getWidth() - indicatorWidth) / 2;
			indicator.a_(x, item.getY() + getHeight() - indicator.getHeight());
		} else {
			float x = item.getX()
					+ (item.getWidth() - indicatorWidth) / 2;
			indicator.a_(x, item.getY() + getHeight() - indicator.getHeight());
		}

	}

	@Override
	public void H() {
		super.H();
		if (selected != null)
			selected.H();
	}

	@Override
	public void P() {
		// A non-zero altIndicatorColor keeps the indicator shown and switches its color on isFocusedState().
		// With 0, the indicator is shown only while isFocusedState() holds.
		if (altIndicatorColor != 0) {
			indicator.a_(true);
			if (isFocusedState()) {
				indicator.setResourceId(indicatorColor);

			} else {
				indicator.setResourceId(altIndicatorColor);
			}
		} else {
			indicator.setResourceId(indicatorColor);
			indicator.a_(isFocusedState());
		}
		super.P();
	}

	/**
	 * indicatorWidth feeds every centring formula, so it should match the size given here: an item
	 * 150 wide and an indicator 50 wide give an offset of 50.
	 */
	public void setIndicatorStyle(int drawable, float width, float height) {
		indicator.c_(width, height);
		indicatorWidth = width;
		this.indicatorColor = drawable;
	}

	/**
	 * Null or the already selected item does nothing. For Label items the centring uses getPrefWidth() instead
	 * of getWidth().
	 */
	private void selectItem(com.badlogic.gdx.a.a.Actor item) {
		if (item != null && item != selected) {
			if (item instanceof com.badlogic.gdx.a.a.b.Label) {
				float x = item.getX()
						+ (((com.badlogic.gdx.a.a.b.Label) item).getPrefWidth() - indicatorWidth) / 2;
				// Only x is animated, over 0.2 seconds; y stays at the indicator's current getY().
				indicator.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(x,
						indicator.getY(), 0.2f));
				((com.badlogic.gdx.a.a.b.Label) item).setTextColor(-1);
			} else {
				float x = item.getX()
						+ (item.getWidth() - indicatorWidth) / 2;
				indicator.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(x,
						indicator.getY(), 0.2f));
			}
			new com.badlogic.gdx.a.a.Actor(getResources());
			// Every other Label item gets colour -5855062, and then the previous selection gets it
			// again; only a Label target gets -1.
			for (int i = 0; i < items.size(); i++) {
				if (item != items.get(i)) {
					if (items.get(i) instanceof com.badlogic.gdx.a.a.b.Label) {
						((com.badlogic.gdx.a.a.b.Label) items.get(i))
								.setTextColor(-5855062);
					}
				}
			}
			if (selected instanceof com.badlogic.gdx.a.a.b.Label) {
				((com.badlogic.gdx.a.a.b.Label) selected).setTextColor(-5855062);
			}

			// The listener hears about the new item twice, first with false and then, after
			// selected changes, with true; the previous selection gets no call.
			if (focusListener != null) {
				focusListener.onItemFocused(item, getChildren().indexOf(item,
						true) - 1, false);
			}
			this.selected = item;
			if (focusListener != null) {
				focusListener.onItemFocused(selected, getChildren().indexOf(selected,
						true) - 1, true);
			}
		}

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!layoutDirty) {
			relayoutAll();
		}
		super.draw(batch, parentAlpha);
	}

	public void setItemListener(ItemSelectListener listener) {
		this.selectListener = listener;
	}

	public void setFocusListener(ItemFocusListener listener) {
		this.focusListener = listener;
	}

	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int x, int y) {
		// Runs even when the touched actor is already selected: selectItem then does nothing but
		// the select listener still fires.
		selectItem(actor);
		if (selectListener != null) {
			selectListener.onItemSelected(actor, getChildren().indexOf(actor,
					true) - 1);
		}
		return true;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		if (selectListener != null) {
			selectListener.onItemSelected(actor, getChildren().indexOf(actor,
					true) - 1);
		}

		new com.badlogic.gdx.a.a.Actor(getResources());
		// Unlike selectItem, this moves neither the indicator nor selectedIndex, and it also
		// updates lastSelected.
		selected = actor;
		lastSelected = actor;
		if (selected instanceof com.badlogic.gdx.a.a.b.Label) {
			((com.badlogic.gdx.a.a.b.Label) selected).setTextColor(-1);
		}
		for (int i = 0; i < items.size(); i++) {
			if (selected != items.get(i)) {
				if (items.get(i) instanceof com.badlogic.gdx.a.a.b.Label) {
					((com.badlogic.gdx.a.a.b.Label) items.get(i)).setTextColor(-5855062);
				}
			}
		}

	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focused) {
		if (focused == true) {
			if (this.ignoreSelection == false) {
				new com.badlogic.gdx.a.a.Actor(getResources());
				if (selected == null) {
					// An empty items list makes get(0) throw here, and likewise in the branch for
					// focus loss.
					selected = items.get(0);
				}
				if (selected instanceof com.badlogic.gdx.a.a.b.Label) {
					((com.badlogic.gdx.a.a.b.Label) selected).setTextColor(-1);
				}
				for (int i = 0; i < items.size(); i++) {
					if (selected != items.get(i)) {
						if (items.get(i) instanceof com.badlogic.gdx.a.a.b.Label) {
							((com.badlogic.gdx.a.a.b.Label) items.get(i))
									.setTextColor(-5855062);
						}
					}
				}
			}
		} else {
			if (lastSelected == null) {
				lastSelected = items.get(0);
			}
			if (lastSelected != null && ignoreSelection == false) {
				new com.badlogic.gdx.a.a.Actor(getResources());
				if (lastSelected instanceof com.badlogic.gdx.a.a.b.Label) {
					((com.badlogic.gdx.a.a.b.Label) lastSelected).setTextColor(-1);
				}
				for (int i = 0; i < items.size(); i++) {
					if (lastSelected != items.get(i)) {
						if (items.get(i) instanceof com.badlogic.gdx.a.a.b.Label) {
							((com.badlogic.gdx.a.a.b.Label) items.get(i))
									.setTextColor(-5855062);
						}
					}
				}
			}
		}

	}

	public int getSelectedIndex() {
		// Computed from selected, not from the selectedIndex field, so onActorSelected changes it
		// while setSelectedIndex's clamp does not apply.
		return getChildren().indexOf(selected, true) - 1;
	}

	@Override
	public void c(float width) {
		super.c(width);
		layoutItems();
	}

	@Override
	public void c(com.badlogic.gdx.a.a.Actor actor) {
		// Each item gets this gallery as click and event listener and setFocusable(false); the
		// gallery height goes to d only when it is above zero.
		actor.setClickListener((TouchDownListener) this);
		if (getHeight() > 0) {
			actor.d(getHeight());
		}
		actor.setFocusable(false);
		actor.setEventListener((ActorSelectListener) this);
		actor.setFocusScale(-1.0f);
		if (actor instanceof com.badlogic.gdx.a.a.b.Label) {
			((com.badlogic.gdx.a.a.b.Label) actor).setTextColor(-5855062);
		}
		// Stored in items before becoming a child so both keep the same order, then the whole row
		// is laid out again.
		items.add(actor);
		super.c(actor);
		this.layoutItems();
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		// Same indicator rule as P, but driven by the focused argument rather than
		// isFocusedState().
		if (altIndicatorColor != 0) {
			indicator.a_(true);
			if (focused) {
				indicator.setResourceId(indicatorColor);
				
			} else {
				indicator.setResourceId(altIndicatorColor);
			}
		} else {
			indicator.setResourceId(indicatorColor);
			indicator.a_(focused);
		}
		Logger.d("actionBar","nextFocusDown:"+getNextFocusDown());
	}

	// key codes: 21 = D-pad left, 22 = D-pad right, 20 = D-pad down
	@Override
	public boolean keyDown(int keyCode) {
		// A missing selection is filled from FocusFinder.findTopmostFocus over the items; if that
		// still yields null the key is left unhandled. lastSelected is filled the same way.
		if (selected == null) {
			selected = FocusFinder.findTopmostFocus(items);
		}
		if (selected == null) {
			return false;
		}
		if (lastSelected == null) {
			lastSelected = FocusFinder.findTopmostFocus(items);
		}
		if (selected != null) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				com.badlogic.gdx.a.a.Actor left = FocusFinder.findNextFocusInList(selected,
						FocusFinder.FOCUS_LEFT, items);
				// The move sound plays even when no neighbour exists; only a found neighbour
				// consumes the key, otherwise it falls through to super.keyDown.
				Sound.movePlay();
				if (left != null) {
					this.selectItem(left);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				com.badlogic.gdx.a.a.Actor right = FocusFinder.findNextFocusInList(selected,
						FocusFinder.FOCUS_RIGHT, items);
				Sound.movePlay();
				if (right != null) {
					this.selectItem(right);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				return downKeyHandled;
			}
		}
		return super.keyDown(keyCode);
	}

	@Override
	public void c_(float width, float height) {
		this.width = width;
		this.height = height;
		super.c_(width, height);
	}

	public void setAltIndicatorColor(int altIndicatorColor) {
		this.altIndicatorColor = altIndicatorColor;
	}

	public void setSelectedIndex(int selectedIndex) {
		// Clamped first to the last item, then to 0: with 4 children (3 items) a request of 7
		// becomes 2 and -3 becomes 0.
		if (selectedIndex >= getChildren().size - 1) {
			selectedIndex = getChildren().size - 2;
		}
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		this.selectedIndex = selectedIndex;
		if (selected == null) {
			selected = FocusFinder.findTopmostFocus(items);
		}
		// The +1 skips the indicator; selectItem does nothing if this child is already selected.
		com.badlogic.gdx.a.a.Actor s = getChildren().get(selectedIndex + 1);
		if (s != null) {
			selectItem(s);
		}
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

}
