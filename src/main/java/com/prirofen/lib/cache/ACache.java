package com.prirofen.lib.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 改良版的ACache , 实现了根据TTL时间戳的自动过期功能
 */
public class ACache {
	/**
	 * One instance per cache directory per process id.
	 */
	private static Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

	private CacheStore store;
	private ACache(File cacheDir, long max_size, int max_count) {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		 store = new CacheStore(this, cacheDir, max_size, max_count);
	}

	public static ACache getInstance(Context ctx) {
		return getInstance(ctx, "ACache");
	}

	public static ACache getInstance(Context ctx, String cacheName) {
		File f = new File(ctx.getCacheDir(), cacheName);
		// 100 * 1000 * 1000 = 100,000,000 bytes. The count is capped only by Integer.MAX_VALUE.
		return getInstance(f, 100 * 1000 * 1000, Integer.MAX_VALUE);// 100M
	}

	public static ACache getInstance(File cacheDir, long max_zise, int max_count) {
		// The key is the absolute path plus "_" and the pid, e.g. ".../cache/ACache_1234".
		ACache m = INSTANCES.get(cacheDir.getAbsoluteFile()+getProcessKey());
		if (m == null) {
			m = new ACache(cacheDir, max_zise, max_count);
			INSTANCES.put(cacheDir.getAbsolutePath() + getProcessKey(), m);
		}
		return m;
	}
	
	private static String getProcessKey(){
		return "_"+android.os.Process.myPid();
	}

	/**
	 * 取出cache
	 * 
	 * @param key
	 * @return cached data
	 */
	public String getAsString(String key) {
		String xst = null;
		// touchFile also refreshes the file's time, so reads count as use for eviction order.
		File file = store.touchFile(key);
		if(file.exists()){	
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(file));
				StringBuilder readBuilder = new StringBuilder();
				char[] buffer = new char[1024];
				int count;
				while ((count = br.read(buffer)) != -1) {
					// Characters are read as-is, so line breaks in the value are kept.
					readBuilder.append(buffer, 0, count);
				}
				String readString = readBuilder.toString();
				// A value without a valid header never expires, and decode returns it unchanged.
				if (!CacheValueCodec.isExpired(readString)) {
					xst = CacheValueCodec.decode(readString);
				} else {
					if (br != null) {
						try {
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					remove(key);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return xst;
	}
	
	/**
	 * 保存 String数据 到 缓存中
	 * 
	 * @param key
	 * @param value
	 *            保存的String数据
	 */
	public void put(String key, String value) {
		// The file name is the key's hash code, so keys with equal hash codes share one file.
		// An old file of the key leaves the store's count and size before it is written over.
		store.deleteEntry(key);
		File file = store.keyToFile(key);
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// admitFile runs even if the write failed, and may evict older files to make room.
			store.admitFile(file);
		}
	}

	/**
	 * * 保存 String数据 到 缓存中
	 * 
	 * @param key
	 * @param value
	 * @param saveTime
	 */
	public void putWithExpiry(String key, String value, int saveTime) {
		// saveTime is in seconds.
		put(key, CacheValueCodec.encode(saveTime, value));
	}
	public void put(String key, String value, int saveTime) {
		putWithExpiry(key, value, saveTime);
	}
	/**
	 * 删除value
	 * 
	 * @param key
	 */
	public boolean remove(String key) {
		return store.deleteEntry(key);
	}



}
