/*
 * Keeps the disk bookkeeping for one ACache. Each key maps to a file in cacheDir named by the
 * key's hash code, and fileTimes, totalSize and fileCount track the indexed files and their
 * last-use times. A CacheIndexLoader thread started by the constructor adds files already on disk,
 * so the counters can lag until it finishes. admitFile keeps the limits by evicting the file with
 * the oldest time, touchFile refreshes that time on reads, and deleteEntry removes a file's share
 * of the counters.
 */
package com.prirofen.lib.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStore {
	final ACache owner;
	/**
	 * 文件索引,保存后加入到此Map节点
	 */
	final Map<File, Long> fileTimes;
	protected File cacheDir;
	/** 设定的缓存文件总大小 */
	private final long maxSize;
	/** 设定的缓存文件总数量 */
	private final int maxCount;
	/** 当前缓存文件总大小 */
	final AtomicLong totalSize;
	/** 当前缓存文件总数 */
	final AtomicInteger fileCount;
	
	CacheStore(ACache cache, File cacheDir, long maxSize, int maxCount){
		owner = cache;
		// Wrapped because the loader thread and callers write it concurrently; iteration still
		// needs an explicit lock, which evictOldest takes.
		fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startIndexLoader();
	}
	
    /**
     * 更新文件时间索引
     * @param key
     * @return
     */
	File touchFile(String key) {
        File file = keyToFile(key);
        Long now = System.currentTimeMillis();
        if (file.exists()) {
            file.setLastModified(now);
            // A file not yet indexed is left to the index loader, which counts it.
            if (fileTimes.containsKey(file)) {
                fileTimes.put(file, now);
            }
        }
        return file;
    }
	private void startIndexLoader() {
		new Thread(new CacheIndexLoader(this)).start();
	}

	void admitFile(File file) {
		// With maxCount 3 and three files counted, one eviction runs before the new file is
		// counted; the later size loop subtracts sizes but leaves fileCount unchanged.
		while (fileCount.get() + 1 > maxCount) {
			long fileSize = evictOldest();
			totalSize.addAndGet(-fileSize);
			fileCount.addAndGet(-1);
		}
		fileCount.addAndGet(1);
		long fileSize = fileSize(file);
		long currentTotal = totalSize.get();
		// The loop ends once the map is empty, so a single file larger than maxSize is still
		// admitted.
		while (currentTotal + fileSize > maxSize && !fileTimes.isEmpty()) {
			long removedSize = evictOldest();
			currentTotal = totalSize.addAndGet(-removedSize);
		}
		totalSize.addAndGet(fileSize);
		Long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
	}

	// we assume the times are all set!
	private long evictOldest() {
		// Returning 0 leaves the callers' counters unchanged.
		if (fileTimes.isEmpty()) {
			return 0;
		}
		// Finds the smallest time by a linear scan, so each eviction costs time in proportion to
		// the number of indexed files.
		File firstFile = null;
		Long firstTime = null;
		Set<Map.Entry<File, Long>> entrySet = fileTimes.entrySet();
		synchronized (fileTimes) {
			for (Map.Entry<File, Long> entry : entrySet) {
				if (firstFile == null) {
					firstFile = entry.getKey();
					firstTime = entry.getValue();
				} else {
					Long lastValueOfEntry = entry.getValue();
					if (lastValueOfEntry < firstTime) {
						firstFile = entry.getKey();
						firstTime = lastValueOfEntry;
					}
				}
			}
		}
		long firstFileSize = fileSize(firstFile);
		// If delete fails and the file still exists, the entry stays in the map.
		if (firstFile.delete() || !firstFile.exists()) {
			fileTimes.remove(firstFile);
		}
		return firstFileSize;
	}
	
    long fileSize(File file) {
    	return file.length();
    }
    
    /**
     * 生成缓存文件
     * @param key
     * @return
     */
	File keyToFile(String key) {
		return new File(cacheDir, key.hashCode() + "");
	}

	final boolean deleteEntry(String key) {
		File file = keyToFile(key);
		long size = fileSize(file);
		boolean deleted = file.delete();
		// Counters drop only for an indexed file, so removing an unknown or missing key changes
		// nothing and returns false.
		if ((deleted || !file.exists()) && fileTimes.remove(file) != null) {
			totalSize.addAndGet(-size);
			fileCount.addAndGet(-1);
		}
		return deleted;
	}

}
