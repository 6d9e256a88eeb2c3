package com.prirofen.lib.scroll;

import com.prirofen.lib.log.Logger;

import java.util.List;

class DataObtainedTask implements Runnable {
	private final boolean noData;
	private final List data;
	private final int page;
	final PagingGrid<?> grid;
	
	DataObtainedTask(PagingGrid<?> grid,boolean noData, int page,List data) {
		this.grid = grid;
		this.noData = noData;
		this.page = page;
		this.data = data;
	}

	@Override
	public void run() {
		// Page 1 replaces the list and installs a fresh wrapper adapter, while later pages append.
		// A null result on a later page leaves the list unchanged.
		if (!noData) {
			grid.resetScrollOffset(); // 复位背景的偏移值
			if (page == 1) {
				grid.clearData();
				grid.dataList.addAll(data);
				// 重新设置Adapter
				grid.installAdapterWrapper();

			} else {
				grid.dataList.addAll(data);
			}
		} else {
			if (page == 1) { // 第一页为空时显示空列表
				grid.clearData();
				grid.installAdapterWrapper();
			}
		}
		// loadingPage is cleared only after the list is updated, so requestNextPage cannot request again
		// before this page is shown.
		grid.notifyDataSetChanged();
		// 设置没有在请求状态中
		grid.loadingPage = 0;

		Logger.e("PagingGrid", "mDataObtainngPage 置0");
	}
}
