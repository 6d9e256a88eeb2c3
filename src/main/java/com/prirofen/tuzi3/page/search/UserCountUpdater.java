/*
 * Refreshes the header label and tab counts from a VoSearchUserModels response, running as a
 * posted Runnable. It reaches the page through parent.loader.page, builds thirteen count strings,
 * passes them to tabBar, reselects currentCategory and sets the title type.
 */
package com.prirofen.tuzi3.page.search;

import android.text.TextUtils;

import com.prirofen.tuzi3.model.vo.VoSearchUserModels;

import java.util.ArrayList;
import java.util.List;

class UserCountUpdater implements Runnable {
	final DetailSearchCallback parent;
	/**
	 * Response whose data and category are read without null checks when run executes.
	 */
	private final VoSearchUserModels models;

	UserCountUpdater(final DetailSearchCallback parent,
			final VoSearchUserModels models) {
		this.parent = parent;
		this.models = models;
	}

	@Override
	public void run() {
		parent.loader.page.keywordLabel.setVisible(true);
		// The label text is built from the page's actorOffset value.
		parent.loader.page.setKeywordLabel("共"
				+ parent.loader.page.actorOffset + "个兔友");
		// Index 0 is the sum of nine fields and excludes Count_13, Count_user and Count_actor. For
		// example, Count_3 "2", Count_1 "7" and the rest "0" give "9".
		ArrayList<String> counts = new ArrayList<String>();
		// 全部个数
		counts.add(new StringBuilder()
				.append(parent.loader.page.parseIntOrZero(models
						.getData().getCategory().getCount_2())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_3())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_6())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_4())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_9())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_8())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_5())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_10())
						+ parent.loader.page.parseIntOrZero(models
								.getData().getCategory().getCount_1())).toString());
		// 电影个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_2())).toString());
		// 电视剧个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_3())).toString());
		// 综艺个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_6())).toString());
		// 动漫个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_4())).toString());
		// 音乐个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_9())).toString());
		// 公开课个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_8())).toString());
		// 纪录片个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_5())).toString());
		// Count_10 entry, placed after the Count_5 entry.
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_10())).toString());
		// Count_1 entry, followed by the Count_13, user and actor entries.
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_1())).toString());
		// 片单个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_13())).toString());
		// 兔友个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_user())).toString());
		// 演员个数
		counts.add(new StringBuilder().append(
				parent.loader.page.parseIntOrZero(models.getData()
						.getCategory().getCount_actor())).toString());
		// The list order sets which count each tab receives, since the entries are positional.
		parent.loader.page.tabBar.setCounts(counts);
		parent.loader.page.tabBar
				.selectChannel(parent.loader.page.currentCategory);
		// A blank or whitespace-only keyword gives title type 2 here, where the actor updaters use
		// 3.
		if (TextUtils.isEmpty(parent.loader.page.keyword.trim())) {
			parent.loader.page.setTitleByType(2);
		} else {
			parent.loader.page.setTitleByType(1);
		}
	}
}
