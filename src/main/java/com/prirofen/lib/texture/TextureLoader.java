package com.prirofen.lib.texture;

import android.content.Context;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.pool.BytesBuffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The disk cache of downloaded (and processed) images: one file per key under the app's cache
 * directory.
 */
public class TextureLoader {
	private static final String TAG = "TextureLoader";
	private final File dir;

	public TextureLoader(Context context) {
		dir = new File(context.getCacheDir(), "imgcache");
		dir.mkdirs();
	}

	private File keyToFile(String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return new File(dir, String.format("%032x", new BigInteger(1, md5)));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Fills buffer with the bytes stored under key (growing its array when needed).
	 */
	public boolean lookup(String key, BytesBuffer buffer) {
		File file = keyToFile(key);
		if (!file.isFile()) {
			return false;
		}
		FileInputStream in = null;
		try {
			int size = (int) file.length();
			if (buffer.data == null || buffer.data.length < size) {
				buffer.data = new byte[size];
			}
			in = new FileInputStream(file);
			int n = 0;
			while (n < size) {
				int r = in.read(buffer.data, n, size - n);
				if (r < 0) break;
				n += r;
			}
			buffer.offset = 0;
			buffer.length = n;
			file.setLastModified(System.currentTimeMillis());
			return n == size;
		} catch (IOException e) {
			Logger.w(TAG, "lookup failed: " + e);
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void insert(String key, byte[] value) {
		if (value == null) {
			return;
		}
		File file = keyToFile(key);
		File tmp = new File(dir, file.getName() + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write(value);
			out.close();
			out = null;
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			Logger.w(TAG, "insert failed: " + e);
			tmp.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
