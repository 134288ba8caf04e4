/*
 * Robolectric tests of the school map screen. A position set in system properties is expected as
 * the location fix: the map centres on the first fix, and later fixes move it only through the
 * locate button. The schools from the server become a SchoolItemizedOverlay. Tapping a school
 * shows its name, and tapping the title opens the school's detail page with a navigation link. A
 * server that cannot be reached, or an answer without success, gives a toast and adds no overlay.
 */
package com.sj.android.app.school;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.common.view.activity.DetailWebActivity_;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BdMapActivityTest {
	ApiServer server;

	@After
	public void tearDown() {
		// The position properties are cleared so that a later test does not start from this test's
		// position.
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
		// server stays null in the failure test, which never assigns it.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * This sets the position that the tests expect the next location fix to report.
	 */
	static void locateAt(String latitude, String longitude) {
		System.setProperty("location.latitude", latitude);
		System.setProperty("location.longitude", longitude);
	}

	static SchoolItemizedOverlay schools(MapView map) {
		for (Overlay o : map.getOverlays()) {
			if (o instanceof SchoolItemizedOverlay) {
				return (SchoolItemizedOverlay) o;
			}
		}
		// Null means the school overlay has not been added yet.
		return null;
	}

	@Test
	public void centresOnFixShowsSchoolsAndOpensTappedSchool() throws Exception {
		server = TestApi.serve("{schools:[{ID:'s1',SCHOOLNAME:'一中',MAPX:116.25,MAPY:39.5},"
				+ "{ID:'s2',SCHOOLNAME:'二中',MAPX:116.5,MAPY:39.75}]}");
		locateAt("39.5", "116.25");
		BdMapActivity_ a = Robolectric.buildActivity(BdMapActivity_.class).setup().get();
		MapView map = (MapView) a.findViewById(R.id.mapView);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// GeoPoint holds microdegrees, so 39.5 and 116.25 become 39500000 and 116250000.
		assertEquals(new GeoPoint(39500000, 116250000), map.getController().getCenter());
		// later fixes come only through the locate button
		locateAt("40.25", "117.5");
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(new GeoPoint(39500000, 116250000), map.getController().getCenter());
		a.findViewById(R.id.btnLocation).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the locate button, the centre follows the new fix: 40.25 and 117.5 become 40250000
		// and 117500000.
		assertEquals(new GeoPoint(40250000, 117500000), map.getController().getCenter());

		TestApi.waitFor(() -> schools(map) != null);
		SchoolItemizedOverlay overlay = schools(map);
		assertEquals(2, overlay.size());
		// Tapping school 0 and then school 1 must leave only the second school's name shown on the
		// map.
		overlay.onTap(0);
		overlay.onTap(1);
		assertEquals("二中\n", TestApi.texts(map));
		a.findViewById(R.id.tvTitle).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailWebActivity_.class.getName(), detail.getComponent().getClassName());
		assertEquals("view/school?id=s2", detail.getStringExtra("extra_key_url"));
		// The detail page is opened with menu type 2.
		assertEquals(2, detail.getIntExtra("extra_key_menu_type", 0));
		// The navigation link is built as latitude from MAPY, then longitude from MAPX, then the
		// name: geo:39.75,116.5?q=二中.
		assertEquals("geo:39.75,116.5?q=二中", detail.getStringExtra("extra_key_navigation"));
	}

	@Test
	public void unreachableServerOrAnswerWithoutSuccessShowsToast() throws Exception {
		// This server is stopped at once and never stored, so the screen's request fails and
		// tearDown skips stopping it.
		TestApi.serve("{}").stop();
		BdMapActivity_ a = Robolectric.buildActivity(BdMapActivity_.class).setup().get();
		// The network error text is read from the app's resources rather than written out here.
		String expected = a.getString(R.string.app_net_expectation);
		TestApi.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(schools((MapView) a.findViewById(R.id.mapView)) == null);
		HttpServer bare = TestApi.noSuccess();
		BdMapActivity_ b = Robolectric.buildActivity(BdMapActivity_.class).setup().get();
		TestApi.waitFor(() -> "无结果".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(schools((MapView) b.findViewById(R.id.mapView)) == null);
		bare.stop(0);
	}
}
