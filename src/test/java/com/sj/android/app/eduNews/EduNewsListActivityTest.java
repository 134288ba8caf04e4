/*
 * Robolectric tests of the education news screen. It builds one tab per news type from the server
 * answer and loads a tab's list only when that tab is selected. When the server cannot be reached,
 * or its answer lacks success, no tabs are built. tabs reaches the container inside the tab strip,
 * and rows counts a page fragment's list rows without its header and footer.
 */
package com.sj.android.app.eduNews;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sj.android.app.R;
import com.sj.android.app.TestApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EduNewsListActivityTest {
	ApiServer server;

	@After
	public void stop() {
		server.stop();
	}

	static ViewGroup tabs(EduNewsListActivity_ a) {
		// The tabs view wraps a single container that holds one child per tab.
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
	}

	/** Rows (header and footer left out) of the list on the given page. */
	static int rows(EduNewsListActivity_ a, int page) {
		// This needs the page fragment's view to exist; the tests call it only for pages that have
		// been created.
		return ((ListView) ((Fragment) a.fragments.get(page)).getView().findViewById(R.id.listview)).getCount() - 2;
	}

	@Test
	public void tabPerTypeListLoadsWhenSelected() throws Exception {
		server = TestApi.serve(("{newsTypes:[{DICT_ID:'a',DICT_NAME_CN:'甲'},{DICT_ID:'b',DICT_NAME_CN:'乙'},{DICT_ID:'c',DICT_NAME_CN:'丙'}],"
				+ "news:[{ID:'1',TYPE:'a',TITLE:'A',CREATE_DT:'d'},{ID:'2',TYPE:'b',TITLE:'B',CREATE_DT:'d'},"
				+ "{ID:'3',TYPE:'c',TITLE:'C1',CREATE_DT:'d'},{ID:'4',TYPE:'c',TITLE:'C2',CREATE_DT:'d'}]}").replace('\'', '"'));
		EduNewsListActivity_ a = Robolectric.buildActivity(EduNewsListActivity_.class).setup().get();
		// The test waits for both the tab strip and the first page's list, because they fill in
		// separately.
		TestApi.waitFor(() -> tabs(a).getChildCount() > 0 && rows(a, 0) > 0);
		assertEquals("甲\n乙\n丙\n", TestApi.texts(tabs(a)));
		// Type a has one item, A.
		assertEquals(1, rows(a, 0));
		// Type b also has one item, but its list stays empty because that tab has not been
		// selected yet.
		assertEquals(0, rows(a, 1));
		tabs(a).getChildAt(2).performClick();
		TestApi.waitFor(() -> rows(a, 2) > 0);
		// Type c has two items, C1 and C2.
		assertEquals(2, rows(a, 2));
		// Jumping straight from the first tab to the third by a click does not load the tab in
		// between.
		assertEquals(0, rows(a, 1));
		// settled on the last tab, the pager drops the first tab's view; back there, the rebuilt list keeps load-more
		a.tabPager.setCurrentItem(1, false);
		a.tabPager.setCurrentItem(2, false);
		tabs(a).getChildAt(0).performClick();
		ListView first = (ListView) ((Fragment) a.fragments.get(0)).getView().findViewById(R.id.listview);
		// The footer of the rebuilt first list still reads 查看更多.
		assertEquals("查看更多\n", TestApi.texts(first.getAdapter().getView(first.getCount() - 1, null, first)));
	}

	@Test
	public void noAnswerNoTabs() throws Exception {
		server = TestApi.serve("{}");
		// The server is started and then stopped right away, so requests to it fail and the screen
		// shows the network error toast.
		server.stop();
		EduNewsListActivity_ a = Robolectric.buildActivity(EduNewsListActivity_.class).setup().get();
		TestApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tabs(a).getChildCount());
		// This server's answer lacks success, which gives the 无结果 toast and still builds no tabs.
		HttpServer bare = TestApi.noSuccess();
		EduNewsListActivity_ b = Robolectric.buildActivity(EduNewsListActivity_.class).setup().get();
		TestApi.waitFor(() -> "无结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, tabs(b).getChildCount());
		bare.stop(0);
	}
}
