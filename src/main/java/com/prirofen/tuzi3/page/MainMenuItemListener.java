package com.prirofen.tuzi3.page;

/**
 * Abstract with an empty default, so subclasses override only what they use.
 */
public abstract class MainMenuItemListener {

	/**
	 * 
	 * @param position 位于第几个元素 
	 * @param itemWidget 元素对象
	 */
	public void onItemSelected(int position,MediaItemWidget itemWidget) {
		
	}
}
