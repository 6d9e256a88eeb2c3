/*
 * A Runnable, posted by ProgramView, that picks the status icon for a ProgramView from a
 * ProgramModel's status, live flag and lookback value, and sets the icon's drawable.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import android.text.TextUtils;

import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi3.R;

class ProgramStatusUpdater implements Runnable {
	final ProgramView view;
	private final ProgramModel model;
	ProgramStatusUpdater(ProgramView view,ProgramModel model) {
		this.view = view;
		this.model = model;
	}
	@Override
	public void run() {
		// set status icon
		String status = model.getProgramstatus();
		// A null or empty status hides the icon, so an icon set for a previously bound program
		// does not remain.
		if (!TextUtils.isEmpty(status)) {
			// Example: status zhibozhong with isIfZhibo false matches none of the later branches
			// and reaches the final else, so it gets the same false as an unknown status. Only
			// status 3 with lookback 1 selects the replay icon.
			if (status.equals("zhibozhong") && model.isIfZhibo()) {
				view.statusIcon.a_(true);				
				view.statusIcon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(view.getRegion(
						R.drawable.live_program_zhibozhong_icon)));
			} else if (status.equals("3")) {
				// 回看标识
				String lookback = model.getLookback();
				if (lookback.equals("1")) {
					view.statusIcon.a_(true);
					view.statusIcon.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(view.getRegion(
							R.drawable.live_program_huikan_icon)));
				} else {
					view.statusIcon.a_(false);
				}
			} else if (status.equals("2")) {
				view.statusIcon.a_(false);
			} else {
				view.statusIcon.a_(false);
			}
		} else {
			view.statusIcon.a_(false);
		}
	}
}
