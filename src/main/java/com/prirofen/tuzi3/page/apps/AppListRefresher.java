/*
 * Runnable that resyncs AllAppPage, reached through its AppListReceiver's page field, with
 * AppListCache: it points the adapter at the cache's list, re-lays out the grid, scrolls back to
 * the remembered index clamped to the last item, and rewrites the title count.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.tuzi3.data.user.AppListCache;

/**
 * 更新应用列表
 */
class AppListRefresher implements Runnable
{
	final AppListReceiver owner;

	AppListRefresher(AppListReceiver appListReceiver)
	{
		this.owner = appListReceiver;
	}

	@Override
	public void run()
	{
		// 更新页面
		this.owner.page.adapter.setItems(AppListCache.getInstance().getApps());
		this.owner.page.grid.onBeforeLayout();
		// The list may have shrunk below the remembered index: with 8 apps and currentIndex 10, it
		// scrolls to 7.
		if (AppListCache.getInstance().getApps().size() <= this.owner.page.currentIndex)
		{
			this.owner.page.grid.computeScrollTo(AppListCache.getInstance()
					.getApps().size() - 1, true);
		} else
		{
			this.owner.page.grid.computeScrollTo(this.owner.page.currentIndex,
					true);
		}
		this.owner.page.titleLabel.setText((CharSequence) ("全部应用(" + this.owner.page.adapter
				.getCount() + ")"));
	}
}
