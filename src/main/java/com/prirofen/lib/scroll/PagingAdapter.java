package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * 为PagingGrid提供数据源的适配器类
 */

public abstract class PagingAdapter<T> {
	/**
	 * A count of zero or less makes setPagingAdapter clear the grid's adapter.
	 */
	public abstract int getCount();

    /**
     * 获取与当前选项关联的视图，视图会被复用
     *
     * @param position        列表中资源所在的位置
     * @param convertView    准备复用的视图
     *@return 要显示的视图
     */
	public abstract Actor getItemView(final int position, Actor convertView);
}
