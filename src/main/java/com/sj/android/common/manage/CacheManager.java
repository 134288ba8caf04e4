package com.sj.android.common.manage;

import android.content.Context;

import com.sj.android.util.DataCache;

/**
 * 缓存管理器
 * 
 */
public class CacheManager {
	private DataCache dataCache;

	public DataCache getDataCache() {
		return dataCache;
	}

	/**
	 * 初始化
	 */
	public void initCache(Context context) {
		dataCache = DataCache.get(context.getApplicationContext(), "dataCache");
	}
}
