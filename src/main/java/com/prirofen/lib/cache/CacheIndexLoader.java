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
		// time. The counters are set only when listFiles returns an array.
		int totalSize = 0;
		int fileCount = 0;
		if(files != null){
			for (File file : files) {
				totalSize += store.fileSize(file);
				fileCount++;
				store.fileTimes.put(file, file.lastModified());
			}
			store.totalSize.set(totalSize);
			store.fileCount.set(fileCount);
		}
	}

}
