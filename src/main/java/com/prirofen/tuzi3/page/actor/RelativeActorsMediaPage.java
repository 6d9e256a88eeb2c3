/*
 * Page that hosts an ActorMediaPage for the actorName and mediaCategory arguments and saves both
 * back for restore.
 */
package com.prirofen.tuzi3.page.actor;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;

public class RelativeActorsMediaPage extends BasePage {
	private String actorName;
	private int mediaCategory;
	ActorMediaPage mediaPage;

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		actorName = args.getString("actorName");
		// A missing mediaCategory defaults to 0.
		mediaCategory = args.getInt("mediaCategory",0);
		// With an empty name only a toast appears and mediaPage stays null, so nothing is added to
		// the stage.
		if (TextUtils.isEmpty(actorName)) {
			Utils.showToast("参数不正确");
		} else {
			mediaPage = new ActorMediaPage(this,actorName,mediaCategory);
			mediaPage.setActorName(actorName);
			addActorToStage(mediaPage);
		}
	}

	@Override
	public void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		// actorName and mediaCategory are saved, so a restored page keeps its category.
		if (!TextUtils.isEmpty(actorName))
			outState.putString("actorName", actorName);
		outState.putInt("mediaCategory", mediaCategory);
	}

}
