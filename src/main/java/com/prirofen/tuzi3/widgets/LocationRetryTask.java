/*
 * Same steps as LocationLoadTask: resolve the wifi icon id through iconMapper, treat zero as no
 * icon, otherwise set the loaded icon through weatherIcon.a as a TextureRegionDrawable.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.a.a.c.TextureRegionDrawable;

class LocationRetryTask implements Runnable {

	final TuziNetWorkView netWorkView;

	LocationRetryTask(TuziNetWorkView netWorkView) {
		this.netWorkView = netWorkView;
	}

	@Override
	public void run() {
		int resId = netWorkView.iconMapper
				.getWifiIconRes(netWorkView.getResources());
		if (resId != 0)
			try {

				netWorkView.weatherIcon.a(new TextureRegionDrawable(
						netWorkView.loadIcon(resId)));
			} catch (Exception e) {
			}
	}
}
