/*
 * Maps a numeric string to one of three icons by range.
 */
package com.prirofen.tuzi3.util;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

/**
 * 按数值区间返回对应的图标资源，无法解析或不在任何区间内时返回 0。
 */
public class RankIconResolver {
	public static int resolveRankIcon(BasePage2 page, String value) {
		try {
			// For example, "75" falls in 50 to 99 and gives pm_liang, while "-3" or "abc" give 0.
			int rank = Integer.parseInt(value);
			if (rank >= 0 && rank < 50) {
				return R.drawable.pm_you;
			} else if (rank >= 50 && rank < 100) {
				return R.drawable.pm_liang;
			} else if (rank >= 100) {
				return R.drawable.pm_cha;
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}
}
