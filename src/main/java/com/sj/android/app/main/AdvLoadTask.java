/*
 * Fetches adverts for the main screen's broadcast bar. When the answer reports Success with a
 * non-empty Data array, it reveals the bar with a scale animation, shows the first advert and
 * starts rotation on the activity's scheduler. Any other answer leaves the bar untouched.
 */
package com.sj.android.app.main;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.task.StringTask;

import java.util.concurrent.TimeUnit;

class AdvLoadTask extends StringTask {

	final MainActivityBase activity;

	AdvLoadTask(MainActivityBase activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	protected void handleResult(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
		if (jsonObject != null && jsonObject.getBooleanValue("Success") ) {
			final JSONArray array = jsonObject.getJSONArray("Data");
			if (array != null && array.size() > 0) {
				activity.broadcastView.setVisibility(View.VISIBLE);
				activity.broadcastView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_to_normal));
				activity.broadcastView.setText(array.getJSONObject(0).getString("ADVTITLE"));
				// The tag holds the whole advert, so a later click can read its LINKURL in
				// onButtonClick.
				activity.broadcastView.setTag(array.getJSONObject(0));
				//start timer to rotate other advs
				activity.advScheduler.scheduleAtFixedRate(new AdvRotateTask(this, array), 1, 5, TimeUnit.SECONDS);
			}
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((JSONObject) o);
	}
}
