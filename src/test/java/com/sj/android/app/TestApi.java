package com.sj.android.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.android.common.data.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

/** Runs the API stand-in for a test and waits on the app's background work. */
public final class TestApi {
	/** Starts the stand-in on 127.0.0.1 with the given seed and points the app at it. */
	public static ApiServer serve(String seedJson) throws IOException {
		// Deleted when the JVM exits.
		File seed = File.createTempFile("seed", ".json");
		seed.deleteOnExit();
		Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system choose a free port.
		ApiServer server = ApiServer.start(0, seed);
		// Must be set before the screen under test makes its first request.
		Config.serverUrl = server.getBaseUrl();
		return server;
	}

	/** Points the app at a server that answers every call with {"Msg":"无结果"}, which has no Success key. */
	public static HttpServer noSuccess() throws IOException {
		// Port 0 picks a free port; backlog 0 takes the system default.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		s.createContext("/", ex -> {
			byte[] b = "{\"Msg\":\"无结果\"}".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is in bytes: each Chinese character here is 3 bytes in UTF-8.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			// Closing ends the exchange, so the client sees the complete body.
			ex.close();
		});
		s.start();
		// The trailing slash matters, because relative paths are appended to this address as they
		// stand.
		Config.serverUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
		return s;
	}

	/** Runs the main looper until the condition holds, failing after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Tasks posted to the main looper run only when it is idled.
			shadowOf(Looper.getMainLooper()).idle();
			// Background threads keep running meanwhile.
			Thread.sleep(10);
		}
	}

	/** The texts of the shown TextViews under view, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// Skips hidden subtrees, so gone header and footer texts are not listed.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Empty texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
