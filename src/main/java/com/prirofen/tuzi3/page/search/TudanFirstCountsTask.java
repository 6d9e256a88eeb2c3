/*
 * Runnable that, once posted by TudanPageCallback, refreshes the search page's header and tab bar
 * from one successful playlist reply. It shows keywordLabel with the total already stored in
 * tudanOffset, builds thirteen count strings from the reply's category block, passes them to
 * tabBar and reselects currentCategory. All page state is reached through parent.owner.page, so
 * the callback must write tudanOffset before posting this task.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class TudanFirstCountsTask implements Runnable {
	/**
	 * Reply whose counts are read; run dereferences getData() and getCategory() directly, so this
	 * must be a reply that passed the status-200 check.
	 */
	private final VoSearchVideoModels models;
	final TudanPageCallback parent;

	TudanFirstCountsTask(TudanPageCallback parent, VoSearchVideoModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		parent.owner.page.keywordLabel.setVisible(true);
		parent.owner.page.setKeywordLabel("共" + parent.owner.page.tudanOffset + "部片单");

		// Entry 0 is the sum of the nine counts at entries 1 to 9, in the same order (2, 3, 6, 4,
		// 9, 8, 5, 10, 1). count_13, user and actor follow but are not summed. Example: count_2 of
		// 4, count_3 of 1 and the rest 0 give an entry 0 of "5".
		ArrayList<String> items = new ArrayList<String>();
		items.add((parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_2())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_3())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_6())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_4())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_9())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_8())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_5())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_10())
						+ parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_1())) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_2()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_3()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_6()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_4()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_9()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_8()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_5()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_10()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_1()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_13()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_user()) + "");
		items.add(parent.owner.page.parseIntOrZero(models.getData().getCategory().getCount_actor()) + "");

		// Every counts task here builds these thirteen entries in this same order.
		parent.owner.page.tabBar.setCounts(items);
		parent.owner.page.tabBar.selectChannel(parent.owner.page.currentCategory);
	}
}
