package com.prirofen.tvplayer.base.subtitle.parser;

import android.content.Context;

import com.prirofen.tvplayer.base.subtitle.model.TuziSubTitleInfoTreeMap;
import com.prirofen.tvplayer.base.subtitle.model.TuziSubTitleInfoTreeMap.SubTitleInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a downloaded subtitle file by its type. Only "srt" (SubRip) is known.
 */
public class SubTitleParserFactory {

	/** 00:01:02,345 --> 00:01:04,000 */
	private static final Pattern SRT_TIME = Pattern.compile(
			"(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

	final Context mContext;

	public SubTitleParserFactory(Context context) {
		mContext = context;
	}

	public TuziSubTitleInfoTreeMap parserSubTitle(String type, File file) throws Exception {
		if ("srt".equalsIgnoreCase(type)) {
			return parseSrt(file);
		}
		throw new IllegalArgumentException("unknown subtitle type " + type);
	}

	/**
	 * Blocks of: a number, a time line, text lines, a blank line. Lines before a time line are
	 * skipped; a block's text lines are joined with a line break.
	 */
	private TuziSubTitleInfoTreeMap parseSrt(File file) throws Exception {
		TuziSubTitleInfoTreeMap map = new TuziSubTitleInfoTreeMap();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			int start = -1, end = -1;
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.replace("\uFEFF", "").trim();
				Matcher m = SRT_TIME.matcher(line);
				if (m.matches()) {
					start = toMs(m, 1);
					end = toMs(m, 5);
					text.setLength(0);
				} else if (line.length() == 0) {
					if (start >= 0 && text.length() > 0) {
						map.add(new SubTitleInfo(start, end, text.toString()));
					}
					start = -1;
				} else if (start >= 0) {
					if (text.length() > 0) {
						text.append('\n');
					}
					text.append(line);
				}
			}
			if (start >= 0 && text.length() > 0) {
				map.add(new SubTitleInfo(start, end, text.toString()));
			}
		} finally {
			reader.close();
		}
		return map;
	}

	private static int toMs(Matcher m, int group) {
		return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
				+ Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(m.group(group + 3));
	}
}
