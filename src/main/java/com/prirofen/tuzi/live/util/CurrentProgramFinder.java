package com.prirofen.tuzi.live.util;

import android.text.TextUtils;

import com.prirofen.tuzi.live.data.db.LiveCacheManager;
import com.prirofen.tuzi.live.model.ProgramModel;

import java.util.List;

/**
 * Finds the programme on air in a day's list: the one whose start (epoch seconds) is at or before
 * the synced server time and whose end is after it. Its index is kept as its zhibozhongPosition.
 */
public class CurrentProgramFinder {

	public static ProgramModel find(List<ProgramModel> programs) {
		if (programs == null) {
			return null;
		}
		long now = LiveCacheManager.getInstance().getSyncedTime() / 1000;
		for (int i = 0; i < programs.size(); i++) {
			ProgramModel program = programs.get(i);
			if (program == null || TextUtils.isEmpty(program.getStarttime()) || TextUtils.isEmpty(program.getEndtime())) {
				continue;
			}
			try {
				long start = Long.parseLong(program.getStarttime().trim());
				long end = Long.parseLong(program.getEndtime().trim());
				if (start <= now && now < end) {
					program.setZhibozhongPosition(i);
					return program;
				}
			} catch (NumberFormatException e) {
				continue;
			}
		}
		return null;
	}
}
