/*
 * Handles, on the render thread, the stages of removing one history row that DeleteThread reports.
 * While the request runs it blocks clicks through page.deleting. On success it lowers the count,
 * removes the row, refreshes the list, and either shows the empty view or reselects a neighbouring
 * row. The data argument is the row position, boxed as an Integer.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class DeleteCallback implements LoadCallback<Boolean>{
	final EditHistoryPage page;

	DeleteCallback(EditHistoryPage editHistoryPage) {
		this.page = editHistoryPage;
	}
	@Override
	public void onStart(Object data) {
		// 显示正在加载框
		page.getHistoryPage().showLoading(true);
		// Hiding the panel and setting deleting make onItemClick ignore taps until a result
		// arrives.
		page.getHistoryPage().setPanelVisible(false);
		page.deleting=true;
	}

	@Override
	public void onError(Object data,DataException dataException) {
		dataException.showError();// 提示错误
		page.getHistoryPage().showLoading(false);
		page.getHistoryPage().setPanelVisible(true);
		page.deleting=false;
	}

	@Override
	public void onSuccess(Object data,Boolean success) {
		// Once the screen is released, the result is dropped without touching any view.
		if ((page.screen != null && page.screen.isReleased())) {
			return;
		}
		if (success) {
			Utils.showToast("删除成功！");
			page.getHistoryPage().showLoading(false);
			page.totalCount-=1;
			//设置版头
			page.getHistoryPage().setHeaderCount(page.totalCount,"");
			// The cast holds because DeleteThread passes its int position as the data.
			int index=(Integer)data;
			page.getHistoryPage().removeItems(new int[]{(Integer)data});
			page.getHistoryPage().updateAdapter(page.totalCount);
			page.getHistoryPage().getMediaList().refreshLayout();
			// 如果没有剩余，则变成空
			List<MediaListModel> organisePos = page.getHistoryPage()
					.getMediaList().getDataList();
			if (organisePos.size() <= 0) {
				// 显示空的页面
				page.getHistoryPage().setEmptyVisible(true);
				page.getHistoryPage().setHeaderVisible(false);
				page.getHistoryPage().onEdgeLeft();
			} else {
				page.getHistoryPage().setPanelVisible(true);
				page.getHistoryPage().onInit();
				if(index<0){
					index=0;
				}
				// Reselect near the deleted row. With 5 rows and position 4 deleted, 4 rows
				// remain, index is clamped to 3 and row 3 is selected. Deleting position 0 gives
				// newIndex -1 and selects row 0.
				int newIndex = index - 1;
				try {
					if (newIndex > -1) {
						if(index>=page.getHistoryPage().getMediaList().getDataList().size()){
							index=page.getHistoryPage().getMediaList().getDataList().size()-1;
						}
						page.getHistoryPage().getMediaList().setSelection(
								index, true);
						// Rows have shifted after the removal, so the time-axis markers are
						// rebuilt for the new visible range.
						page.getHistoryPage().addItems(page.buildItems(page.getHistoryPage().getMediaList().getFirstVisiblePosition(),page.getHistoryPage().getMediaList().getLastVisiblePosition()));
					} else {
						page.getHistoryPage().getMediaList()
								.setSelection(0, true);
						page.getHistoryPage().addItems(page.buildItems(page.getHistoryPage().getMediaList().getFirstVisiblePosition(),page.getHistoryPage().getMediaList().getLastVisiblePosition()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Utils.showToast("删除失败！");
			page.getHistoryPage().showLoading(false);
			page.getHistoryPage().setPanelVisible(true);
		}
		// Reached after both a true and a false result, which reopens the list to clicks.
		page.deleting=false;
	}

}
