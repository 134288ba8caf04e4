/*
 * Runs on a background thread to rebuild the cache's totals. It sums the size of each file in the
 * cache directory, counts the files, and records each file's modification time as its LRU time.
 */
package com.sj.android.util;

import java.io.File;

class CacheInitTask implements Runnable {
    final DiskLruCache cache;

    CacheInitTask(DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        if (files == null) {
            // A missing or unreadable directory leaves the totals untouched.
            return;
        }
        int totalSize = 0;
        int fileCount = 0;
        for (File cacheFile : files) {
            totalSize = (int) (totalSize + cache.fileSize(cacheFile));
            fileCount++;
            cache.lastModifiedMap.put(cacheFile, cacheFile.lastModified());
        }
        cache.totalSize.set(totalSize);
        cache.fileCount.set(fileCount);
    }
}
