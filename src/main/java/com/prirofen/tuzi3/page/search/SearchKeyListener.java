package com.prirofen.tuzi3.page.search;

/**
 * 搜索输入字符事件监听
 * 
 * 
 */
public interface SearchKeyListener {
	/**
	 * 字符输入事件
	 * 
	 * @param key
	 *            输入的字符
	 */
	void onKeyPressed(String key);
}
