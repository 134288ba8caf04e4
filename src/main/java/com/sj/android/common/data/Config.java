package com.sj.android.common.data;

/**
 * 全局配置类
 * 
 */
public class Config {
	/**
	 * Public and mutable, so any caller can change it at run time.
	 */
	public static boolean enabled = true;
	// Address of the web API; the system property sj.server points it at another server
	public static String serverUrl = System.getProperty("sj.server", "http://203.0.113.10:80/");
}
