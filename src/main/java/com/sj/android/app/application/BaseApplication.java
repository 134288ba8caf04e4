package com.sj.android.app.application;

import android.app.Application;
import android.content.Context;

import com.c.a.a.a.b.c;
import com.c.a.b.a.l;
import com.c.a.b.f_2;
import com.c.a.b.g;
import com.c.a.b.h;
import com.c.a.b.j;
import com.sj.android.common.manage.CacheManager;

public class BaseApplication extends Application {
	CacheManager manager;

	/**
	 * 初始化图片加载框架
	 * @param context
	 */
	private static void initImageLoader(Context context) {
		// Builds the global image loader configuration with a FIFO task queue.
		h config = new j(context).a(new f_2().a(true).b(true).a()).a().a(new c()) .a(l.FIFO).b();
		g.a().a(config);
	}

	/**
	 * Requires manager to be set first or initCache throws NullPointerException.
	 */
	void initComponents() {
		manager.initCache(this);
		initImageLoader(this);
	}
}
