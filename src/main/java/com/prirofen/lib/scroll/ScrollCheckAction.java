/*
 * A tween that PagingGrid adds after a fling that has not reached the end; on each tween step it
 * rechecks shouldLoadMore and requests the next page once that is true.
 */
package com.prirofen.lib.scroll;

class ScrollCheckAction extends Tween {
	// 滑动动画过程中检查是否需要加载更多数据
	final PagingGrid<?> pagingGrid;
	
	ScrollCheckAction(PagingGrid<?> pagingGrid, AbsListView2 target) {
		super(target);
		this.pagingGrid = pagingGrid;
	}

	@Override
	public void onTween(float tween_progress,Object data) {
		super.onTween(tween_progress, data);
		if (pagingGrid.shouldLoadMore()) {
				pagingGrid.loadMore();
		}
	}
	
}
