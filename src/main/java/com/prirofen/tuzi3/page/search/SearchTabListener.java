package com.prirofen.tuzi3.page.search;

/**
 * 搜索选项卡切换事件
 *
 */
public interface SearchTabListener {
	/**
	 * 切换选项
	 *
	 * @param newChannel
	 *            新的选项卡
	 */
	void onCategoryChanged(SearchCategory newChannel, String text,
			int position);
}
