// Stand-in for the Baidu map SDK's BMapManager. Here it only records whether the
// engine was started; there is no engine to set up.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private boolean started = false;

	public BMapManager(Context context) {
	}

	/**
	 * The listener is not used; callers pass null.
	 */
	public boolean init(Object listener) {
		// This always returns true here; the SDK's init can fail and return false.
		return true;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void destroy() {
		started = false;
	}
}
