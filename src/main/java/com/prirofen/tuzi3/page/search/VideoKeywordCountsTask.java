/*
 * Runnable posted by VideoKeywordLoadCallback after a status-200 keyword video search. It updates
 * keywordLabel with friendOffset, the total the callback stored just before posting. It builds
 * thirteen count strings from the reply's category block, with their sum first, then passes them
 * to tabBar and reselects currentCategory. Every page access goes through
 * parent.loader.searchPage.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class VideoKeywordCountsTask implements Runnable {
	/**
	 * Read without null checks on data and category, so only a status-200 reply is posted with it.
	 */
	private final VoSearchVideoModels models;
	final VideoKeywordLoadCallback parent;

	VideoKeywordCountsTask(VideoKeywordLoadCallback parent,
			VoSearchVideoModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		parent.loader.searchPage.keywordLabel.setVisible(true);
		// friendOffset is read when the task runs, not when it was created, so it shows the latest
		// stored total.
		parent.loader.searchPage.setKeywordLabel("共"
						+ parent.loader.searchPage.friendOffset
						+ "部影片");

		ArrayList<String> items = new ArrayList<String>();
		// Sum of the nine category counts listed next as entries 1 to 9, in the same order;
		// count_13, user and actor are excluded. Example: count_4 of 6 and count_1 of 2 with the
		// rest 0 give "8".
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
		// Entries 10 to 12 come after the summed block and do not change entry 0.
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_13())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_user())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_actor())
				+ "");

		// Counts go in first, then selectChannel re-highlights the current category's tab.
		parent.loader.searchPage.tabBar.setCounts(items);
		parent.loader.searchPage.tabBar
				.selectChannel(parent.loader.searchPage.currentCategory);
	}
}
