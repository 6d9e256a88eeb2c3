/*
 * Runnable that ends AnimatedPanel's show animation by setting its clip group's flag true.
 */
package com.prirofen.tuzi3.widgets;

class ShowPanelTask implements Runnable {
	final AnimatedPanel panel;

	ShowPanelTask(AnimatedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.scissor.a_(true);
	}
}
