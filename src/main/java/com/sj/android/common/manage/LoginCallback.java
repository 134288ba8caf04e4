/*
 * Receives the result of a LoginManager.login request.
 */
package com.sj.android.common.manage;

import com.sj.android.common.data.ResultCode;

/**
 * 登录返回的结果接口
 * 
 */
public interface LoginCallback {
	public void onLoginResult(ResultCode resultCode);
}
