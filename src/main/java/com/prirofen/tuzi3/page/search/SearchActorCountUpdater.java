/*
 * Refreshes the header label and tab counts after a keyword actor search, run on the libGDX thread
 * from SearchActorCallback. It walks parent.parent.parent to SearchPage2, shows a label built from
 * mediaOffset, and builds thirteen count strings. Those go to tabBar, then currentCategory is
 * reselected and the title type is chosen from whether the keyword is blank.
 */
package com.prirofen.tuzi3.page.search;

import android.text.TextUtils;

import com.prirofen.tuzi3.model.vo.VoSearchActorModels;

import java.util.ArrayList;
import java.util.List;

class SearchActorCountUpdater implements Runnable {
	final SearchActorCallback parent;
	/**
	 * Response captured at post time; getData() and getCategory() are called unchecked, so both
	 * must be non-null.
	 */
	private final VoSearchActorModels models;

	SearchActorCountUpdater(final SearchActorCallback parent,
			final VoSearchActorModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		// mediaOffset holds the total stored by SearchActorCallback before posting this runnable.
		parent.parent.parent.keywordLabel.setVisible(true);
		parent.parent.parent.setKeywordLabel("共"
				+ parent.parent.parent.mediaOffset + "个演员");
		// Index 0 sums nine fields, from Count_2 through Count_1, and leaves out Count_13,
		// Count_user and Count_actor. For example, Count_2 "4", Count_10 "1" and the rest "0" give
		// "5".
		ArrayList<String> counts = new ArrayList<String>();
		// 全部个数
		counts.add(new StringBuilder()
				.append(parent.parent.parent.parseIntOrZero(models
						.getData().getCategory().getCount_2())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_3())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_6())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_4())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_9())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_8())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_5())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_10())
						+ parent.parent.parent.parseIntOrZero(models
								.getData().getCategory().getCount_1())).toString());
		// 电影个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_2())).toString());
		// 电视剧个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_3())).toString());
		// 综艺个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_6())).toString());
		// 动漫个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_4())).toString());
		// 音乐个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_9())).toString());
		// 公开课个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_8())).toString());
		// 纪录片个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_5())).toString());
		// Count_10 entry, placed after the Count_5 entry.
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_10())).toString());
		// Count_1 entry; the Count_13, user and actor entries follow it.
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_1())).toString());
		// 片单个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_13())).toString());
		// 兔友个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_user())).toString());
		// 演员个数
		counts.add(new StringBuilder().append(
				parent.parent.parent.parseIntOrZero(models.getData()
						.getCategory().getCount_actor())).toString());
		// The positions in this list line up with the tab order that tabBar uses for its counts.
		parent.parent.parent.tabBar.setCounts(counts);
		// Selecting the channel comes after the counts have been replaced.
		parent.parent.parent.tabBar
				.selectChannel(parent.parent.parent.currentCategory);
		// Whitespace-only keywords count as blank because of trim(); a blank keyword gives title
		// type 3, otherwise 1.
		if (TextUtils.isEmpty(parent.parent.parent.keyword.trim())) {
			parent.parent.parent.setTitleByType(3);
		} else {
			parent.parent.parent.setTitleByType(1);
		}
	}
}
