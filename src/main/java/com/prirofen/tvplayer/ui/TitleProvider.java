/*
 * Supplies titles and items by position, plus the title count.
 */
package com.prirofen.tvplayer.ui;

public interface TitleProvider {
	String getTitle(int position);
	Object getItem(int position);
	int getTitleCount();
}
