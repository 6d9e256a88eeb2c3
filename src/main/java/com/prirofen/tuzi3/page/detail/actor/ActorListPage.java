/*
 * Builds a horizontal row of actor items from a list of actor models, sizes the panel to fit the
 * row, and handles selection and the right key. setActors creates one ActorItem per model,
 * positions it by index, registers this panel as its listener and records it in actorViews. On
 * selection, onActorSelected reads the item's model and, when the model has a name, opens
 * ActorDetailPage with a Bundle that carries the media id and category given to the constructor.
 */
package com.prirofen.tuzi3.page.detail.actor;

import android.os.Bundle;
import android.view.KeyEvent;

import com.b.a.f;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.item.ActorItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActorListPage extends DetailPageBase implements ActorSelectListener {

	/**
	 * Items are appended in display order as setActors creates them.
	 */
	private List<ActorItem> actorViews = new ArrayList<ActorItem>();

	private float actorWidth = 102f;
	private float topOffset = 100f;
	private float setW =720f;
	private float itemSpacing = 6f;
	private String mediaId;
	private int mediaCategory;

	/**
	 * mediaId and mediaCategory are stored before initLayout runs and are later passed on to the
	 * actor page.
	 */
	public ActorListPage(BasePage2 page, String mediaId, int mediaCategory) {
		super(page);
		this.mediaId = mediaId;
		this.mediaCategory = mediaCategory;
		initLayout();
	}

	/**
	 * Passes this panel, not the reported group, to the parent as the focus owner.
	 */
	@Override
	public void onChildFocus(Actor view, Group group, boolean focused) {
		getParent().onChildFocus(view, this, focused);
	}

	@Override
	public void onActorSelected(Actor button) {

		// 统计点击
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("click","演员");
		f.a(App.instance, "userBehaviorDetail", map);

		// The cast relies on only ActorItem instances having this panel as listener, which holds
		// for the items made in setActors.
		ActorModel actor = ((ActorItem) button).getActor();

		if (actor == null) {
			Utils.showToast("暂无演员信息");
		} else {
			// A non-null model with a null name opens nothing and shows no toast.
			if (actor.getName() != null) {
				Bundle b = new Bundle();
				// The key actorName carries the model's vid, not its name.
				b.putString("actorName", actor.getVid());
				b.putInt("mediaCategory", mediaCategory);
				b.putString("mediaId", mediaId);
				getPage().startPageWithArgs(ActorDetailPage.class, b);
			}
		}
	}

	public void initLayout() {
	}

	@Override
	public void setActors(List<ActorModel> actors) {
		super.setActors(actors);
		// Up to four actors are centred in a panel 102*10+54 = 1074 wide: item i sits at 537 minus
		// half of (n item widths plus (n-1)*6), plus i*(width+6).
		if (actors.size() <= 4) {
			for (int i = 0; i < actors.size(); i++) {
				setSize(actorWidth * 10 + 54f, setW);
				ActorItem view = new ActorItem(getPage());
				view.setActor(actors.get(i));
				view.computeClipRect(false, false, i == 0, i == actors.size() - 1);
				view.setPosition(getWidth() / 2 - (view.getWidth() * actors.size() + itemSpacing * (actors.size() - 1)) / 2 + i * (view.getWidth() + itemSpacing), topOffset);
				if(i==0){
					view.setName("actorGroup");
				}
				addActor(view);
				view.setEventListener(this);
				actorViews.add(view);
			}
		} else {
			// With five or more actors the panel grows with the count, e.g. 5 actors give
			// 5*213+4*6 = 1089, and item i sits at (213+6)*i, so item 4 starts at 876.
			setSize(actors.size() * 213 + itemSpacing * (actors.size() - 1), setW);
			for (int i = 0; i < actors.size(); i++) {
				ActorItem view = new ActorItem(getPage());
				view.setActor(actors.get(i));
				if (i == 0) {
					view.setName("actorGroup");
					view.setPosition(0, topOffset);
				} else {
					view.setPosition((213f + itemSpacing) * i, topOffset);
				}
				view.computeClipRect(false, false, i == 0, i == actors.size() - 1);
				addActor(view);
				view.setEventListener(this);
				actorViews.add(view);
			}
		}
	}


	@Override
	public boolean keyDown(int keyCode) {
		// DPAD_RIGHT is consumed here when FocusFinder finds no next focus to the right. It then
		// never reaches super.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && FocusFinder.findNextFocus(getFocusContainer().getFocusedActor(), FocusFinder.FOCUS_RIGHT, this) == null) {
			return true;
		} else {
			return super.keyDown(keyCode);
		}
	}

}
