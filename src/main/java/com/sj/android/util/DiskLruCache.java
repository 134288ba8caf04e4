package com.sj.android.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks total bytes and file count in cacheDir. When a limit would be exceeded, it evicts the
 * file with the oldest access time in lastModifiedMap.
 */
public class DiskLruCache {
    final ObjectFileCache cache;
    protected File cacheDir;
    private final long maxSize;
    private final int maxCount;
    final AtomicLong totalSize;
    final AtomicInteger fileCount;
    final Map lastModifiedMap;

    DiskLruCache(ObjectFileCache cache, File cacheDir, long maxSize, int maxCount) {
        this.cache = cache;
        lastModifiedMap = Collections.synchronizedMap(new HashMap());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        // Existing files are counted on a background thread. Until that thread finishes, totals
        // start at zero.
        startScan();
    }

    File getFileAndTouch(String key) {
        File file = fileFor(key);
        long time = System.currentTimeMillis();
        // Only a file that exists gets an entry, so a missed key leaves nothing to evict.
        if (file.exists()) {
            file.setLastModified(time);
            lastModifiedMap.put(file, time);
        }
        return file;
    }

    private void startScan() {
        new Thread(new CacheInitTask(this)).start();
    }

    void addFile(File file) {
        int curFileCount = this.fileCount.get();
        // Eviction happens before the new file is counted, so the count stays within maxCount
        // after the increment.
        while (curFileCount + 1 > maxCount) {
            long removedSize = evictOldest();
            this.totalSize.addAndGet(-removedSize);
            curFileCount = this.fileCount.addAndGet(-1);
        }

        this.fileCount.addAndGet(1);
        long fileSize = fileSize(file);
        long curSize = this.totalSize.get();
        // The new file's size is included in the check, so eviction continues until it fits under
        // maxSize or nothing is left to evict.
        while (curSize + fileSize > this.maxSize && !lastModifiedMap.isEmpty()) {
            long removedSize = evictOldest();
            curSize = this.totalSize.addAndGet(-removedSize);
        }

        this.totalSize.addAndGet(fileSize);
        long time = System.currentTimeMillis();
        file.setLastModified(time);
        lastModifiedMap.put(file, time);
    }


    private long evictOldest() {
        // An empty map evicts nothing and returns 0.
        if (lastModifiedMap.isEmpty()) {
            return 0;
        }
        File oldestFile = null;
        Long oldestTime = null;
        Set entries = lastModifiedMap.entrySet();
        // Iterating a synchronizedMap view requires holding the map's own lock.
        synchronized (this.lastModifiedMap) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (oldestFile == null) {
                    oldestFile = (File) entry.getKey();
                    oldestTime = (Long) entry.getValue();
                } else {
                    Long currentTime = (Long) entry.getValue();
                    if (currentTime.longValue() < oldestTime.longValue()) {
                        oldestFile = (File) entry.getKey();
                        oldestTime = currentTime;
                    }
                }
            }
        }
        long size = fileSize(oldestFile);
        oldestFile.delete();
        // The entry leaves the map even after a failed delete (a file already gone), since the
        // caller takes its size off the totals either way.
        lastModifiedMap.remove(oldestFile);
        return size;
    }

    long fileSize(File file) {
        return file.length();
    }

    File fileFor(String key) {
        // The name is the decimal hash, so negative hashes give names such as "-123".
        return new File(this.cacheDir, key.hashCode() + "");
    }

    final boolean remove(String key) {
        File file = fileFor(key);
        long size = fileSize(file);
        // Returns true only when a file existed and was deleted; its size and count then leave
        // the totals.
        boolean deleted = file.delete();
        if (deleted) {
            this.totalSize.addAndGet(-size);
            this.fileCount.addAndGet(-1);
        }
        lastModifiedMap.remove(file);
        return deleted;
    }
}
