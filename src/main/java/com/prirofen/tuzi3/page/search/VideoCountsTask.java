/*
 * Runnable posted by VideoLoadCallback after a status-200 video reply. It shows keywordLabel with
 * friendOffset and builds thirteen count strings from the reply's category block. Unlike the other
 * counts tasks, it fills entry 0 last with a loop over the entries already added. It then hands
 * the list to tabBar and reselects currentCategory.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

import java.util.ArrayList;

class VideoCountsTask implements Runnable {
	/**
	 * Must carry non-null data and category, which run reads directly.
	 */
	private final VoSearchVideoModels models;
	final VideoLoadCallback parent;

	VideoCountsTask(VideoLoadCallback parent,
			VoSearchVideoModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		parent.loader.searchPage.keywordLabel.setVisible(true);
		parent.loader.searchPage.setKeywordLabel("共"
						+ parent.loader.searchPage.friendOffset
						+ "部影片");
		ArrayList<String> items = new ArrayList<String>();
		// Entry 0 is set below to the sum of the nine category counts that follow, as the other
		// counts tasks put first.
		items.add(0 + "");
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
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_13())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_user())
				+ "");
		items.add(parent.loader.searchPage.parseIntOrZero(models.getData()
				.getCategory().getCount_actor())
				+ "");
		// Loop covers entries 1 to 9 inclusive (count_2, 3, 6, 4, 9, 8, 5, 10, 1), leaving out
		// count_13, user and actor. Each entry is an int turned to text, so parseInt reads it
		// back. Example: entries 1 to 9 of 3, 0, 2, 0, 0, 0, 0, 0, 1 give 6.
		int total = 0;
		for (int i = 1; i <= 9; i++) {
			total += Integer.parseInt(items.get(i));
		}
		items.set(0, total + "");
		// Entry 0 must be replaced before setCounts, or the tab bar would receive the "0"
		// placeholder.
		parent.loader.searchPage.tabBar.setCounts(items);
		parent.loader.searchPage.tabBar
				.selectChannel(parent.loader.searchPage.currentCategory);

	}
}
