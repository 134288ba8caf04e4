package com.sj.android.common.data;

/**
 * 全局配置类
 * 
 */
public class Config {
	public static boolean enabled = true;
}
