/*
 * Drives DetailWebActivity_ from the intent extras it reads. A titled page with menu type 2 shows
 * the back item, the title and the navigation item, and loads its relative URL under
 * Config.serverUrl. Its navigation item sends the stored geo URI out as an ACTION_VIEW intent, and
 * the back item finishes the screen. A page flagged as a normal URL loads the address unchanged
 * and shows only the back item.
 */
package com.sj.android.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sj.android.app.TestApi;
import com.sj.android.common.data.Config;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailWebActivityTest {
	/**
	 * Runs the activity through its full setup, pointing the given intent at the activity class so
	 * callers need only add extras.
	 */
	static DetailWebActivity_ open(Intent extras) {
		return Robolectric.buildActivity(DetailWebActivity_.class,
				extras.setClass(RuntimeEnvironment.getApplication(), DetailWebActivity_.class)).setup().get();
	}

	static void click(Activity a, String item) {
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches. If no view shows that text, the empty list
		// makes get(0) throw IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	@Test
	public void showsTitleLoadsPageNavigatesAndCloses() {
		DetailWebActivity_ a = open(new Intent().putExtra("extra_key_title", "学校")
				.putExtra("extra_key_url", "view/school?id=s1").putExtra("extra_key_menu_type", 2)
				.putExtra("extra_key_navigation", "geo:39.5,116.25?q=一中"));
		assertEquals("返回\n学校\n导航\n", TestApi.texts(a.getWindow().getDecorView()));
		assertEquals(Config.serverUrl + "view/school?id=s1", shadowOf(a.webView).getLastLoadedUrl());
		click(a, "导航");
		Intent nav = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, nav.getAction());
		assertEquals("geo:39.5,116.25?q=一中", nav.getDataString());
		// Opening navigation must leave the screen running; only the back item finishes it.
		assertFalse(a.isFinishing());
		click(a, "返回");
		assertTrue(a.isFinishing());

		a = open(new Intent().putExtra("extra_key_url", "http://127.0.0.1/adv.html")
				.putExtra("extra_key_is_normal_url", true));
		assertEquals("http://127.0.0.1/adv.html", shadowOf(a.webView).getLastLoadedUrl());
		assertEquals("返回\n", TestApi.texts(a.getWindow().getDecorView()));
	}
}
