/*
 * Outcomes passed to LoginCallback; LoginManager sends ALREADY when already logged in.
 */
package com.sj.android.common.data;

/**
 * 结果状态
 * 
 */
public enum ResultCode {
	SUCCESS, CANCEL, ALREADY
}
