/*
 * Runnable posted by TudanLoadCallback after a status-200 playlist reply. It builds the same
 * thirteen tab counts as TudanFirstCountsTask, but reaches the page through
 * parent.loader.searchPage. It first shows keywordLabel with tudanOffset, which the callback set
 * before posting. It then fills a list whose first entry is a total of nine category counts, hands
 * it to tabBar.setCounts and reselects currentCategory so the highlighted tab follows the count
 * refresh.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class TudanLoadCountsTask implements Runnable {
	/**
	 * Must hold non-null data and category, since run reads them with no checks.
	 */
	private final VoSearchVideoModels models;
	final TudanLoadCallback parent;

	TudanLoadCountsTask(TudanLoadCallback parent,
			VoSearchVideoModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		parent.loader.searchPage.keywordLabel.setVisible(true);
		// Label text is built from tudanOffset at run time, so it reflects the value the callback
		// stored from getTotal().
		parent.loader.searchPage.setKeywordLabel("共"
						+ parent.loader.searchPage.tudanOffset + "部片单");

		ArrayList<String> items = new ArrayList<String>();
		// The total adds count_2, 3, 6, 4, 9, 8, 5, 10 and 1, matching entries 1 to 9 below.
		// count_13, user and actor are left out. Example: counts of 2, 0, 5 and the rest 0 give
		// "7".
		items.add((parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_2())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_3())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_6())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_4())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_9())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_8())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_5())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_10())
				+ parent.loader.searchPage.parseIntOrZero(models.getData()
						.getCategory().getCount_1()))
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_2())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_3())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_6())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_4())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_9())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_8())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_5())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_10())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_1())
				+ "");
		// Entries 10 to 12 (count_13, user, actor) follow the nine summed categories and are never
		// part of entry 0.
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_13())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_user())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_actor())
				+ "");

		// selectChannel runs after setCounts so the current category's tab is reselected once the
		// new counts are in place.
		parent.loader.searchPage.tabBar.setCounts(items);
		parent.loader.searchPage.tabBar
				.selectChannel(parent.loader.searchPage.currentCategory);

	}
}
