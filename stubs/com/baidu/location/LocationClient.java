// Stand-in for the Baidu location SDK's LocationClient. start() delivers a fix to
// the listeners on the main thread FIRST_FIX_DELAY ms later, then again every
// scan span (a span under 1000 ms means one fix only) until stop(). The position
// comes from the system properties "location.latitude" and "location.longitude"
// (decimal degrees), read at each delivery; when either is unset or not a number
// there is no fix and the listeners are not called, as on a device without a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final long FIRST_FIX_DELAY = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started = false;
	private boolean scheduled = false;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			scheduled = false;
			deliver();
			// A listener may have called stop() (or start()) meanwhile.
			if (started && !scheduled && option != null && option.scanSpan >= 1000)
				schedule(option.scanSpan);
		}
	};

	/**
	 * The context is ignored here, whereas the SDK's client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Does nothing more while a fix is already pending.
	 */
	public void start() {
		started = true;
		if (!scheduled)
			schedule(FIRST_FIX_DELAY);
	}

	/**
	 * Cancels any pending fix.
	 */
	public void stop() {
		started = false;
		scheduled = false;
		handler.removeCallbacks(fix);
	}

	private void schedule(long delay) {
		scheduled = true;
		handler.postDelayed(fix, delay);
	}

	private void deliver() {
		String latitude = System.getProperty("location.latitude");
		String longitude = System.getProperty("location.longitude");
		if (latitude == null || longitude == null)
			return;
		BDLocation location;
		try {
			// The direction is always 0 here, whatever the device's heading.
			location = new BDLocation(Double.parseDouble(latitude),
					Double.parseDouble(longitude), 0f);
		} catch (NumberFormatException e) {
			return;
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(location);
	}
}
