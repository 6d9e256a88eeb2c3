/*
 * Handles a history page load on the render thread. On error or an empty page, it shows the empty
 * view if nothing is listed yet and tells pageCallback the page failed. A non-empty page sets the
 * total, resizes the adapter, sorts entries with sortByTime and hands them to pageCallback. For
 * page 1 it also schedules a detail load for the selected row.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class PageLoadCallback implements LoadCallback<MediaListPageModel>{
	final EditHistoryPage page;

	PageLoadCallback(EditHistoryPage editHistoryPage) {
		this.page = editHistoryPage;
	}
	
	
	@Override
	public void onStart(Object data) {
		page.getHistoryPage().showLoading(true);
	}

	@Override
	public void onError(Object data, DataException e) {
		e.showError(); 
		page.getHistoryPage().showLoading(false);
		if (page.getHistoryPage().getMediaList() != null) {
			List<MediaListModel> organisePos = page.getHistoryPage().getMediaList().getDataList();// 取出当前队列
			if (organisePos == null || organisePos.size() <= 0) {
				page.getHistoryPage().setEmptyVisible(true);// 显示为空界面
				page.getHistoryPage().setHeaderVisible(false);
			}
		}
		if (page.pageCallback != null) {
			// Failure is reported for page.currentPage, the page number most recently set, not the
			// thread's own page number.
			page.pageCallback.onDataObtainedFailed(page.currentPage);
		}
	}
	@Override
	public void onSuccess(Object refresh, MediaListPageModel pagedata) {
		if ((page.screen != null && page.screen.isReleased())) {
			return;
		}
		// 隐藏加载动画
		page.hideLoading();
		// A result whose carried flag differs from page.focused is discarded after the spinner is
		// hidden.
		if((Boolean)refresh!=page.focused){
			return;
		}
		if (pagedata != null  && pagedata.getList() != null
				&& pagedata.getList().size() > 0) {
			page.getHistoryPage().setHeaderVisible(true);
			page.totalCount = pagedata.getTotal();
			// pageOffset is added to the server total when sizing the adapter.
			page.getHistoryPage().updateAdapter(page.totalCount + page.pageOffset);
			//设置总数	
			page.getHistoryPage().setHeaderCount(pagedata.getTotal(),"");
			List<MediaListModel> pageList = page.sortByTime(pagedata);
			if (pageList != null && pageList.size() > 0 && page.pageCallback != null) {
				page.pageCallback.onDataObtained(page.currentPage, pageList);
				if (page.currentPage == 1) {
					int selectedIndex = page.getHistoryPage().getSelectedIndex();
					// The bounds check keeps a stale selected index from throwing; when it is out
					// of range, no detail load is scheduled.
					MediaListModel model = (selectedIndex >= 0 && selectedIndex < pageList.size())
							? pageList.get(selectedIndex) : null;
					if (model != null) {
						page.currentModel = model;
						// Clearing pending messages first keeps at most one delayed detail load
						// queued.
						page.refreshHandler.removeCallbacksAndMessages(null);
						page.refreshHandler.sendEmptyMessageDelayed(1, 300);
					}
				}
			}
		}else{
			List<MediaListModel> organisePos = page.getHistoryPage().getMediaList().getDataList();// 取出当前队列
			if (organisePos == null || organisePos.size() <= 0) {
				page.getHistoryPage().setEmptyVisible(true);// 显示为空界面
				page.getHistoryPage().setHeaderVisible(false);
			}
			if (page.pageCallback != null) {
				page.pageCallback.onDataObtainedFailed(page.currentPage);
			}
		}
	}

}
