/*
 * Posted by BillboardPage when a refresh broadcast arrives; reloads user info if the content
 * exists.
 */
package com.prirofen.tuzi3.page.billboard;

class RefreshRunnable implements Runnable {
	final BillboardPage page;

	RefreshRunnable(BillboardPage host) {
		page = host;
	}

	@Override
	public void run() {
		// 非当前激活页和已释放页
		if (!page.isActive() && !page.isReleased()) {
			if (page.content != null)
				page.content.loadUserInfo();
		}
	}

}
