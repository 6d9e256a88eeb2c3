package com.prirofen.lib.util;

import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
	private static final String TAG = "IoUtils";

	/**
	 * Reads the whole stream; gives null when the job is cancelled on the way or reading fails.
	 */
	public static byte[] readStream(JobContext jc, InputStream is, String url) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = is.read(buffer)) > 0) {
				if (jc.isCancelled()) {
					return null;
				}
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Logger.w(TAG, "read failed: " + url + " " + e);
			return null;
		}
		return jc.isCancelled() ? null : out.toByteArray();
	}
}
