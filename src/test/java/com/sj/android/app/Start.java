package com.sj.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the API stand-in with stubs/seed.json, then the app as Android launches it from the
 * manifest, printing what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// The seed path is relative to the working directory of the test run.
		TestApi.serve(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8));
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is resolved by name from the launch intent, so the test follows whatever the
		// manifest declares.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		// The tag stays null until the advert data arrives. Afterwards it holds a JSONObject whose
		// LINKURL is printed below, and waitFor runs the main looper meanwhile.
		TestApi.waitFor(() -> main.findViewById(R.id.tvBroadcast).getTag() != null);
		System.out.println("== " + app.getClass().getSimpleName() + " / " + launcher.getSimpleName() + " ==");
		System.out.print(TestApi.texts(main.getWindow().getDecorView()));
		System.out.println("advert link: " + ((JSONObject) main.findViewById(R.id.tvBroadcast).getTag()).getString("LINKURL"));
	}
}
