package com.prirofen.lib.cache;

import java.io.File;

class CacheIndexLoader implements Runnable{

	final CacheStore store;
	CacheIndexLoader(CacheStore store){
		this.store = store;
	}
	
	@Override
	public void run() {
		File[] files = store.cacheDir.listFiles();
		// Totals and times are rebuilt from a directory scan, using each file's last-modified
		// time. The scanned totals are added to the counters only when listFiles returns an array;
		// files already recorded by a put are skipped.
		int totalSize = 0;
		int fileCount = 0;
		if(files != null){
			for (File file : files) {
				if (store.fileTimes.containsKey(file)) {
					continue;
				}
				totalSize += store.fileSize(file);
				fileCount++;
				store.fileTimes.put(file, file.lastModified());
			}
			store.totalSize.addAndGet(totalSize);
			store.fileCount.addAndGet(fileCount);
		}
	}

}
