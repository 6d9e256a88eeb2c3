/*
 * Maps emoticon keys to image files in an app-private expression directory and returns drawables
 * decoded from them, keeping the decoded bitmaps in a per-key cache. One process-wide instance
 * parses index.json through IndexParser, and it does so only in its constructor. If that file was
 * absent at that moment, the index stays null and every lookup returns null. ensureExpressionPack
 * installs the bundled archive into the files directory when its zip marker is missing.
 */
package com.prirofen.tuzi3.expression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.prirofen.tuzi3.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class EmoticonCache {

	/**
	 * Created lazily by getInstance and kept afterwards; only the Context passed on the first call
	 * is ever stored.
	 */
	private static EmoticonCache instance = null;
	/**
	 * Key-to-filename map from index.json; null when the file did not exist at construction.
	 */
	private HashMap<String, String> indexMap = null;
	/**
	 * Bitmaps are keyed by emoticon key, not by path. An entry is dropped when it is found
	 * recycled, and recycleBitmaps clears them all.
	 */
	private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	private EmoticonCache(Context context) {
		this.context = context;
		File indexFile = new File(this.getExpressionDirPath()+"index.json");
		if (indexFile.exists()) {
			indexMap = IndexParser.parseIndex(readFileText(indexFile));
		}
	}

	/**
	 * Synchronized so that concurrent first calls build a single instance; later calls ignore
	 * their context argument.
	 */
	public static synchronized EmoticonCache getInstance(Context context) {
		if (null == instance) {
			instance = new EmoticonCache(context);
		}
		return instance;
	}

	/**
	 * Reads the whole file into one buffer sized by its length and decodes it with the platform
	 * default charset. On any I/O error the empty string is returned.
	 */
	public static String readFileText(File file) {
		String result = "";
		RandomAccessFile f = null;
		try {
			f = new RandomAccessFile(file, "r");
			byte[] buf = new byte[(int) f.length()];
			f.readFully(buf);
			result = new String(buf);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Resolves key to filename, serves a live cached bitmap if there is one, and otherwise decodes
	 * the file and caches it. Returns null when there is no index, the key is unknown or
	 * empty-mapped, or memory runs out.
	 */
	public Drawable getDrawable(String key) {
		if (null == indexMap) {
			return null;
		}
		Drawable drawable = null;
		String filename = indexMap.get(key);
		if (TextUtils.isEmpty(filename)) {
			return null;
		}
		try {
			String path = this.getExpressionDirPath() + filename;
			Bitmap bmpTemp = bitmapCache.get(key);
			if (bmpTemp != null) {
				if (!bmpTemp.isRecycled()) {
					return new BitmapDrawable(bmpTemp);
				} else {
					// A recycled bitmap can no longer be drawn, so its entry is removed and the
					// file is decoded again below.
					bitmapCache.remove(key);
				}
			}
			bmpTemp = BitmapFactory.decodeFile(path);
			if (bmpTemp != null) {
				bitmapCache.put(key, bmpTemp);
			}
			// When decodeFile returns null, nothing is cached, but a BitmapDrawable wrapping null
			// is still returned.
			drawable = new BitmapDrawable(bmpTemp);
		} catch (OutOfMemoryError e) {
			drawable = null;
			this.recycleBitmaps();
			System.gc();
		}
		return drawable;
	}

	public void recycleBitmaps() {
		if (bitmapCache != null) {
			for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
				if (entry.getValue() != null) {
					entry.getValue().recycle();
				}
			}
			bitmapCache.clear();
		}
	}

	private Context context;

	public String getZipPath() {
		return context.getFilesDir().getPath() + "/expression.zip";
	}

	/**
	 * The presence of expression.zip in the files directory serves as the installed marker. When
	 * it is absent, the asset is copied and then unzipped into the files directory.
	 */
	public void ensureExpressionPack() {
		if (!new File(this.getZipPath()).exists()) {
			FileUtils.copyAssetToStorage(false, "expression.zip", "/");
			FileUtils.unzipFile(this.getZipPath(), getFilesDirPath());
		}
	}

	public String getFilesDirPath() {
		return context.getFilesDir().getPath() + "/";
	}

	public String getExpressionDirPath() {
		return context.getFilesDir().getPath() + "/expression/";
	}
}
