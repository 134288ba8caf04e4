/*
 * Checks both tabs of BkNewsListActivity_. The news page loads on start. The video page stays at
 * its two fixed rows until its tab is tapped. Clicking a video item starts VideoPlayActivity_ with
 * the server base URL joined to the item's F_VEDIOID.
 */
package com.sj.android.app.bknews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.common.view.activity.VideoPlayActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BkNewsListActivityTest {
	ApiServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void videoTabLoadsWhenTappedAndPlaysItsItem() throws Exception {
		server = TestApi.serve(("{news:[{ID:'z',TYPE:'77e6a902-e72d-44ac-bcc1-64829b78a20c',TITLE:'资讯一',CREATE_DT:'d'},"
				+ "{ID:'v',TYPE:'f0e18a3b-c6fb-4652-ba17-fba29fcd311f',TITLE:'视频一',CREATE_DT:'d',F_VEDIOID:'media/v1.mp4'}]}").replace('\'', '"'));
		BkNewsListActivity_ a = Robolectric.buildActivity(BkNewsListActivity_.class).setup().get();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals("资讯\n视频\n", TestApi.texts(tabs));
		ListView news = list(a, 0), videos = list(a, 1);
		TestApi.waitFor(() -> news.getCount() > 2);
		// Position 1 is the first item, since row 0 is the list header.
		assertEquals("资讯一", ((JSONObject) news.getItemAtPosition(1)).getString("TITLE"));
		// The video page has loaded nothing yet, so only its two fixed rows are counted.
		assertEquals(2, videos.getCount());
		// Tapping the second tab is what triggers the video page's first load.
		tabs.getChildAt(1).performClick();
		TestApi.waitFor(() -> videos.getCount() > 2);
		// Position 1 is the first video, below the header row.
		videos.performItemClick(videos.getChildAt(1), 1, 1);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayActivity_.class.getName(), play.getComponent().getClassName());
		assertEquals(server.getBaseUrl() + "media/v1.mp4", play.getStringExtra("extra_video_url"));
	}

	static ListView list(BkNewsListActivity_ a, int page) {
		// The activity's fragments list holds the pages in tab order, and each page's list is
		// found in that page's view.
		return (ListView) ((Fragment) a.fragments.get(page)).getView().findViewById(R.id.listview);
	}
}
