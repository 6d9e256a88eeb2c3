package com.prirofen.tvplayer.base.subtitle.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * The cues of one subtitle file, keyed and ordered by their start time in milliseconds.
 */
public class TuziSubTitleInfoTreeMap extends TreeMap<Integer, TuziSubTitleInfoTreeMap.SubTitleInfo> {

	private static final long serialVersionUID = 1L;

	/**
	 * 一条字幕：显示的起止时间（毫秒）与文字
	 */
	public static class SubTitleInfo {
		public final int start;
		public final int end;
		public final String text;

		public SubTitleInfo(int start, int end, String text) {
			this.start = start;
			this.end = end;
			this.text = text;
		}
	}

	public void add(SubTitleInfo info) {
		put(info.start, info);
	}

	/**
	 * The text shown at the position, or null between cues.
	 */
	public String getText(int positionMs) {
		Map.Entry<Integer, SubTitleInfo> entry = floorEntry(positionMs);
		if (entry != null && positionMs < entry.getValue().end) {
			return entry.getValue().text;
		}
		return null;
	}
}
