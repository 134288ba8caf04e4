/*
 * Carries one advert to the main thread, where MainActivity_.showAdv posts it, and there applies
 * the base showAdv to update the broadcast bar.
 */
package com.sj.android.app.main;

import com.alibaba.fastjson.JSONObject;

class AdvShowRunnable implements Runnable {
	final MainActivity_ activity;
	private final JSONObject adv;

	AdvShowRunnable(MainActivity_ activity, JSONObject adv) {
		this.activity = activity;
		this.adv = adv;
	}

	@Override
	public void run() {
		MainActivity_.runShowAdv(activity, adv);
	}
}
