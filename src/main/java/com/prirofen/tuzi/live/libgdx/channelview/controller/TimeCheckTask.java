/*
 * Moves the date selection to one position when run. It clears the check flag on every date model,
 * marks the model at position and stores position as the controller's selectedIndex. It then moves
 * checked and focused state from the previously selected view to the view at that position. It
 * reads and writes the controller's fields directly.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.DateView;
import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.lib.log.Logger;

class TimeCheckTask implements Runnable {

	final DateListController controller;
	private final int position;

	TimeCheckTask(DateListController controller, int position) {
		this.controller = controller;
		this.position = position;

	}

	@Override
	public void run() {
		try {
			for (DateModel model : this.controller.dates) {
				if (model.isIfTimeCheck()) {
					model.setIfTimeCheck(false);
				}
			}
			// 记录本次选中时间
			this.controller.selectedIndex = position;
			this.controller.dates.get(this.controller.selectedIndex).setIfTimeCheck(true);

			// 移除上次选中时间的hover
			if (this.controller.selectedItem != null) {
				((DateView) this.controller.selectedItem).setChecked(false);
				((DateView) this.controller.selectedItem).setFocused(false);
			}
			// 增加最新选中hover
			this.controller.selectedItem = this.controller.channelView.getCategoryView().getItemAt(position);
			((DateView) this.controller.selectedItem).setFocused(true);
			((DateView) this.controller.selectedItem).setChecked(true);
		} catch (Exception e) {
			// Any exception, such as a position outside the list, is logged and ends the run,
			// leaving the later steps undone.
			Logger.error("alex.log",
					"time checkedView errot:" + e.getMessage());
		}
	}

}
