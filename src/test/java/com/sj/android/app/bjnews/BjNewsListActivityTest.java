package com.sj.android.app.bjnews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.sj.android.app.R;
import com.sj.android.app.TestApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BjNewsListActivityTest {
	ApiServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void showsItsTypesNews() throws Exception {
		// Single quotes are swapped for double quotes to turn the literal into valid JSON.
		server = TestApi.serve(("{news:[{ID:'1',TYPE:'a61152d9-9435-4f0e-ba82-b47131657695',TITLE:'北京',CREATE_DT:'2014-05-02T08:00:00'},"
				+ "{ID:'2',TYPE:'77e6a902-e72d-44ac-bcc1-64829b78a20c',TITLE:'资讯',CREATE_DT:'d'}]}").replace('\'', '"'));
		Activity a = Robolectric.buildActivity(BjNewsListActivity_.class).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// A count above 2 means at least one item has arrived besides the two fixed rows.
		TestApi.waitFor(() -> lv.getCount() > 2);
		assertEquals("返回\n北京周末\n北京\n2014-05-02 08:00:00\n查看更多\n", TestApi.texts(a.getWindow().getDecorView()));
	}
}
