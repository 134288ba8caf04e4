/*
 * Robolectric tests of the book recommendation screen, each run against a local API server that
 * TestApi.serve starts with a canned JSON answer. open builds a list of n fake books, starts the
 * screen and waits until the first page is shown. rows and footer read the list through its
 * adapter, so the tests see rows as the adapter builds them, not only the rows that were laid out.
 * Each test assigns server through open, and stop shuts it down afterwards.
 */
package com.sj.android.app.bookRec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sj.android.app.R;
import com.sj.android.app.TestApi;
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
public class BookRecActivityTest {
	ApiServer server;

	@After
	public void stop() {
		server.stop();
	}

	/** The screen over n books b1..bn (only b1 with a cover), once the first page is shown. */
	BookRecActivity_ open(int n) throws Exception {
		StringBuilder books = new StringBuilder();
		for (int i = 1; i <= n; i++)
			books.append(",{ID:'k" + i + "',BOOKNAME:'b" + i + "'" + (i == 1 ? ",IMAGEURL:'images/k1.png'" : "") + "}");
		// Single quotes keep the Java literal readable and are turned into JSON double quotes
		// before serving.
		server = TestApi.serve(("{books:[" + books.substring(1) + "]}").replace('\'', '"'));
		BookRecActivity_ a = Robolectric.buildActivity(BookRecActivity_.class).setup().get();
		// The count always includes the header and the footer, so only a count above 2 means a row
		// has arrived.
		TestApi.waitFor(() -> a.listView.getCount() > 2);
		return a;
	}

	/** Row count (header and footer left out) and the last row's book names. */
	static String rows(XListView lv, View convert) {
		// With the header at position 0, rows sit at positions 1..n, so position n is the last
		// row.
		int n = lv.getCount() - 2;
		return n + " " + TestApi.texts(lv.getAdapter().getView(n, convert, lv)).replace('\n', ' ');
	}

	static View footer(XListView lv) {
		// The footer is the last adapter position.
		return lv.getAdapter().getView(lv.getCount() - 1, null, lv);
	}

	@Test
	public void rowsOfThreeAndTapOpensBook() throws Exception {
		BookRecActivity_ a = open(7);
		// Seven books in rows of three give 3 rows, and the last row holds only b7.
		assertEquals("3 b7 ", rows(a.listView, null));
		// a full row reused for the last row shows only its one book, without the first row's cover
		ImageView cover = (ImageView) a.listView.getChildAt(1).findViewById(R.id.ivFirst);
		// This waits for k1's cover to load into the first row; otherwise the null check after
		// reuse would pass even if nothing were cleared.
		TestApi.waitFor(() -> cover.getDrawable() != null);
		assertEquals("3 b7 ", rows(a.listView, a.listView.getChildAt(1)));
		assertNull(cover.getDrawable());
		// Child 0 is the header and child 2 is the second row (b4, b5, b6), so its second slot is
		// b5 and the expected id is k5.
		a.listView.getChildAt(2).findViewById(R.id.ivSecond).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailWebActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("view/book?id=k5", detail.getStringExtra("extra_key_url"));
	}

	@Test
	public void loadMoreAppendsRefreshReplacesNoDataStops() throws Exception {
		BookRecActivity_ a = open(11);
		XListView lv = a.listView;
		// The first page shows 10 of the 11 books in rows of 3+3+3+1, so the last row holds only
		// b10.
		assertEquals("4 b10 ", rows(lv, null));
		// Tapping the footer asks for the next page, which here holds only b11.
		footer(lv).performClick();
		TestApi.waitFor(() -> !rows(lv, null).equals("4 b10 "));
		assertEquals("4 b10 b11 ", rows(lv, null));
		footer(lv).performClick();
		TestApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		// With no more data the footer shows no text.
		assertEquals("", TestApi.texts(footer(lv)));
		// Down at y=10, three moves to y=300 and up there drag the list 290 px downwards, which
		// sets off a refresh.
		int[] act = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }, y = { 10, 40, 60, 300, 300 };
		for (int i = 0; i < 5; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[i], 10, y[i], 0));
		TestApi.waitFor(() -> !rows(lv, null).equals("4 b10 b11 "));
		// The refresh replaces the list with the first page again instead of appending to it.
		assertEquals("4 b10 ", rows(lv, null));
		// While this server answers, loading more gives the 无结果 toast and the rows shown stay
		// unchanged.
		HttpServer bare = TestApi.noSuccess();
		footer(lv).performClick();
		TestApi.waitFor(() -> "无结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("4 b10 ", rows(lv, null));
		bare.stop(0);
	}
}
