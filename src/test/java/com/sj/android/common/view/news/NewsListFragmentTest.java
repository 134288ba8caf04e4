/*
 * Tests the news list of BjNewsListActivity_ against a local API server given n news of one fixed
 * type. The first test pages forward through the load-more footer until the server has nothing
 * more, then pulls to refresh back to the first page. The second test taps a row to open its
 * detail page, then checks the toasts when the server is down and when it answers without success.
 * Helpers read the list state as a row count plus the last row's title, leaving out the header and
 * footer rows.
 */
package com.sj.android.common.view.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.app.bjnews.BjNewsListActivity_;
import com.sj.android.common.view.activity.DetailWebActivity_;
import com.sj.android.widget.pullAndLoadView.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
	ApiServer server;
	Activity activity;

	@After
	public void stop() {
		server.stop();
	}

	/** The single-list screen over n news of its type, once the first page is shown. */
	XListView open(int n) throws Exception {
		StringBuilder news = new StringBuilder();
		for (int i = 1; i <= n; i++)
			news.append(",{ID:'n" + i + "',TYPE:'a61152d9-9435-4f0e-ba82-b47131657695',TITLE:'t" + i + "',CREATE_DT:'d'}");
		server = TestApi.serve(("{news:[" + news.substring(1) + "]}").replace('\'', '"'));
		activity = Robolectric.buildActivity(BjNewsListActivity_.class).setup().get();
		XListView lv = (XListView) activity.findViewById(R.id.listview);
		// A count above 2 means at least one news row besides the header and footer, so the first
		// page has arrived.
		TestApi.waitFor(() -> lv.getCount() > 2);
		return lv;
	}

	/** Pulls the list down from its top and lets go. */
	static void pull(XListView lv) {
		// The pointer goes down at y 10, moves to 300 and is released there, a 290-pixel downward
		// drag.
		int[] act = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }, y = { 10, 40, 60, 300, 300 };
		for (int i = 0; i < 5; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[i], 10, y[i], 0));
	}

	static View footer(XListView lv) {
		// The load-more footer sits at the last adapter position.
		return lv.getAdapter().getView(lv.getCount() - 1, null, lv);
	}

	/** The news rows (less the refresh header and load-more footer) and the last one's title. */
	static String rows(XListView lv) {
		// For example, 12 entries give n = 10. Position 10 is then the tenth news row, because
		// position 0 is the header.
		int n = lv.getCount() - 2;
		return n + " " + (n == 0 ? "" : ((JSONObject) lv.getItemAtPosition(n)).getString("TITLE"));
	}

	@Test
	public void loadMoreAppendsRefreshReplacesNoDataStops() throws Exception {
		XListView lv = open(11);
		// The server answers 10 news a page, so of 11 news the first load shows t1 to t10.
		assertEquals("10 t10", rows(lv));
		assertEquals("查看更多\n", TestApi.texts(footer(lv)));
		footer(lv).performClick();
		// Waits until the count leaves 12, which is the 10 rows plus header and footer, meaning
		// the next page was appended.
		TestApi.waitFor(() -> lv.getCount() != 12);
		assertEquals("11 t11", rows(lv));
		footer(lv).performClick();
		TestApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		// After an empty page the rows stay as they were and the footer shows no text.
		assertEquals("", TestApi.texts(footer(lv)));
		assertEquals("11 t11", rows(lv));
		pull(lv);
		// The refresh reloads from the start and replaces the rows, so the count falls from 13
		// back to 12.
		TestApi.waitFor(() -> lv.getCount() != 13);
		assertEquals("10 t10", rows(lv));
	}

	@Test
	public void tapOpensDetailAndDeadServerWarns() throws Exception {
		XListView lv = open(2);
		// Position 2 is the second news row after the header, so the detail URL carries id n2.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailWebActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("view/news?id=n2", detail.getStringExtra("extra_key_url"));
		server.stop();
		pull(lv);
		TestApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("2 t2", rows(lv));
		// A bare HttpServer from TestApi.noSuccess takes the stopped server's place. Against it a
		// refresh gives the no-result toast and keeps the old rows.
		HttpServer bare = TestApi.noSuccess();
		pull(lv);
		// This waits for that exact text, because the network-error toast stays the latest until
		// the new one appears.
		TestApi.waitFor(() -> "无结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2 t2", rows(lv));
		bare.stop(0);
	}
}
