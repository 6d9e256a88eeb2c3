/*
 * Copies the PM value of the view's current weatherModel into its pmHeader count.
 */
package com.prirofen.tuzi3.widgets;

class PmUpdateTask implements Runnable {

	final TuziNetWorkView netWorkView;

	PmUpdateTask(TuziNetWorkView netWorkView) {
		this.netWorkView = netWorkView;
	}

	@Override
	public void run() {
		netWorkView.pmHeader.setCount(netWorkView.weatherModel
				.getPm());
	}
}
