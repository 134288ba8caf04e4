/*
 * Stores serializable objects and raw byte arrays as files in one directory, with size and count
 * limits kept by a DiskLruCache. One instance is kept per directory path and process id. Objects
 * are serialized to bytes, optionally given an expiry header by CacheFileFormat, and written
 * through putBytes. putBytes drops any old file for the key before writing and then registers the
 * new one. Reads go through getBytes, which deletes entries whose lifetime has passed and strips
 * the header from the rest.
 */
package com.sj.android.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ObjectFileCache {
    /**
     * Keyed by the absolute directory path plus an underscore and the process id; it is only
     * accessed inside the synchronized open method.
     */
    private static Map cacheInstances = new HashMap();
    private DiskLruCache diskCache;

    private ObjectFileCache(File dir, long totalSize, int totalCount) {
        // An existing directory is reused; failing to create a missing one stops construction with
        // a RuntimeException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        this.diskCache = new DiskLruCache(this, dir, totalSize, totalCount);
    }

    public static ObjectFileCache open(Context context, String uniqueName) {
        File cacheDir = new File(context.getCacheDir(), uniqueName);
        // The limits here are 50,000,000 bytes in total and effectively no cap on the number of
        // files.
        return open(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static synchronized ObjectFileCache open(File cacheDir, long totalSize, int totalCount) {
        // The lookup key and the stored key give the same path text, so a second open of the same
        // directory returns the first instance. That instance keeps the limits it was first
        // created with.
        ObjectFileCache cache = (ObjectFileCache) cacheInstances.get(cacheDir.getAbsoluteFile() + processSuffix());
        if(cache == null) {
            cache = new ObjectFileCache(cacheDir, totalSize, totalCount);
            cacheInstances.put(cacheDir.getAbsolutePath() + processSuffix(), cache);
        }
        return cache;
    }

    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void putObject(String key, Serializable o) {
        // A value of -1 means no expiry, so the bytes are stored without a header.
        putObjectWithExpiry(key, o, -1);
    }

    /**
     * Any serialization or write failure is printed and swallowed, so the caller gets no signal
     * that nothing was stored.
     */
    public void putObjectWithExpiry(String key, Serializable o, int expiryTimeInSeconds) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            byte[] data = bos.toByteArray();
            if (expiryTimeInSeconds != -1) {
                putBytesWithExpiry(key, data, expiryTimeInSeconds);
            } else {
                putBytes(key, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    public void putBytes(String key, byte[] data) {
        File file = this.diskCache.fileFor(key);
        // An earlier file under this key leaves the totals before it is replaced.
        this.diskCache.remove(key);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // addFile runs in finally, so even after a failed write the file is counted and given
            // an LRU time. addFile may also evict other files to stay within the limits.
            this.diskCache.addFile(file);
        }
    }

    public void putBytesWithExpiry(String key, byte[] data, int expiryTimeInSeconds) {
        // Example: a lifetime of 3600 stores bytes that getBytes returns for one hour after
        // writing and deletes on the first read after that.
        byte[] newData = CacheFileFormat.wrap(expiryTimeInSeconds, data);
        putBytes(key, newData);
    }

    public byte[] getBytes(String key) {
        RandomAccessFile raf = null;
        byte[] result = null;
        try {
            // Reading refreshes the LRU time of a stored entry, even one that turns out to be
            // expired.
            File cacheFile = this.diskCache.getFileAndTouch(key);
            // A missing file gives null without changing the totals.
            if (!cacheFile.exists()) return null;
            raf = new RandomAccessFile(cacheFile, "r");
            // The whole file is read into memory as one array sized from its length.
            byte[] data = new byte[(int) raf.length()];
            raf.read(data);
            if (CacheFileFormat.isExpired(data)) {
                // The file is closed before remove deletes it; the finally block then closes it
                // again, which has no further effect.
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Expired entries leave the totals only when they are read, so until then they
                // still count toward the size and count limits.
                remove(key);
                result = null;
            } else {
                // Entries written without a header, such as those from putBytes, come back
                // unchanged.
                result = CacheFileFormat.unwrap(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a missing key, an expired key, or stored bytes that can't be deserialized;
     * failures are printed, not thrown.
     */
    public Object getObject(String key) {
        byte[] data = getBytes(key);
        if (data != null) {
            Object o = null;
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bis);
                o = ois.readObject();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return o;
        }
        return null;
    }

    public boolean remove(String key) {
        // True only if a file for the key existed and was deleted.
        return this.diskCache.remove(key);
    }

}
