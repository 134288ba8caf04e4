/*
 * Cycles the broadcast bar through the advert list, one entry per scheduled run.
 */
package com.sj.android.app.main;

import com.alibaba.fastjson.JSONArray;

class AdvRotateTask implements Runnable {
	
	final AdvLoadTask task;
	int index;
	private final JSONArray adverts;

	AdvRotateTask(final AdvLoadTask task, final JSONArray adverts) {
		this.task = task;
		this.adverts = adverts;
		index = 1;
	}

	@Override
	public void run() {
		// The index wraps around: with three adverts, the runs show 1, 2, 0, 1 and so on; with one
		// advert, every run shows entry 0.
		if (index >= adverts.size()) {
			index = 0;
		}
		task.activity.showAdv(adverts.getJSONObject(index));
		index++;
	}
}
