package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.TimeItemView;
import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.tuzi.live.util.LogUtil;

/**
 * Moves the single checked date to the given position, in both the date list and the time list
 * view. The position is fixed when the task is built.
 */
class TimeCheckTask implements Runnable {

	final TimeController controller;
	private final int position;

	TimeCheckTask(TimeController controller, int position) {
		this.controller = controller;
		this.position = position;

	}

	@Override
	public void run() {
		try {
			// Clear every flag first so that at most one DateModel stays checked after this run.
			for (DateModel model : this.controller.dateList) {
				if (model.isIfTimeCheck()) {
					model.setIfTimeCheck(false);
				}
			}
			// 记录本次选中时间
			this.controller.checkedPosition = position;
			// The position must be inside dateList. Otherwise the exception is caught below, after
			// the flags were cleared and checkedPosition already changed.
			this.controller.dateList.get(this.controller.checkedPosition).setIfTimeCheck(true);

			// 移除上次选中时间的hover
			if (this.controller.checkedView != null) {
				((TimeItemView) this.controller.checkedView).setChecked(false);
				((TimeItemView) this.controller.checkedView).setHighlighted(false);
			}
			// 增加最新选中hover
			this.controller.checkedView = this.controller.channelView.getTimeListView().getItemAt(position);
			((TimeItemView) this.controller.checkedView).setHighlighted(true);
			((TimeItemView) this.controller.checkedView).setChecked(true);
		} catch (Exception e) {
			LogUtil.error("alex.log",
					"time checkedView errot:" + e.getMessage());
		}
	}

}
