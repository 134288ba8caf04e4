/*
 * Provides device helpers: reading the line-1 phone number with any +86 prefix removed, and hiding
 * the soft keyboard for an activity's focused view.
 */
package com.sj.android.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {
	
	public static String getPhoneNumber(Context context) {
		String phoneNumber;
		// Any failure, including a null number from the telephony service, is printed and yields
		// an empty string instead.
		try {
			TelephonyManager tm = 
					(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = tm.getLine1Number();
			if (phoneNumber.contains("+86")) {
                phoneNumber = phoneNumber.replace("+86", "");
            }
		} catch (Exception e) {
			e.printStackTrace();
			phoneNumber = "";
		}
		return phoneNumber;
	}
	
	/**
	 * Needs a focused view: with none, getCurrentFocus returns null and the call throws.
	 */
	public static void hideSoftInput(Activity activity) {
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	}

}
