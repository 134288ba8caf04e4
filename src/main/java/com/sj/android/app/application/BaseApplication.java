/*
 * Base application that prepares the app's cache manager and the global image loader. A subclass
 * must assign manager before calling initComponents, which first initialises the cache with this
 * application and then configures the image loader singleton. The image loader defaults to memory
 * and disk caching, keeps one size per image in memory, names disk files by MD5 and runs tasks
 * first-in first-out.
 */
package com.sj.android.app.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sj.android.common.manage.CacheManager;

public class BaseApplication extends Application {
	/**
	 * Set by a subclass; initComponents dereferences it, so it must be non-null by then.
	 */
	CacheManager manager;

	/**
	 * 初始化图片加载框架
	 * @param context
	 */
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Cache setup runs before image loader setup, and both use this application as the context.
	 */
	void initComponents() {
		manager.initCache(this);
		initImageLoader(this);
	}
}
