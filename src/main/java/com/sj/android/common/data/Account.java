/*
 * Plain holder for the signed-in user's id, account name and nickname, read and written only
 * through getters and setters; Session extends it to keep one app-wide current user.
 */
package com.sj.android.common.data;

/**
 * 当前用户登录帐号基类
 * 
 */
public class Account {

	private String userId;

	private String userAccount;
	private String nickName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
