/*
 * Holds one ObjectFileCache named "dataCache"; getDataCache returns null until initCache has
 * opened it.
 */
package com.sj.android.common.manage;

import android.content.Context;

import com.sj.android.util.ObjectFileCache;

/**
 * 缓存管理器
 * 
 */
public class CacheManager {
	private ObjectFileCache dataCache;

	public ObjectFileCache getDataCache() {
		return dataCache;
	}

	/**
	 * 初始化
	 */
	public void initCache(Context context) {
		dataCache = ObjectFileCache.open(context.getApplicationContext(), "dataCache");
	}
}
