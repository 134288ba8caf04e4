/*
 * Creates an explicit intent for the map activity when constructed, and launch() starts it from
 * the given context.
 */
package com.sj.android.app.school;

import android.content.Context;
import android.content.Intent;

public class MapLauncher {
	
	private final Intent intent;
	private Context context;
	
	public MapLauncher(Context context) {
		this.context = context;
		intent = new Intent(context, BdMapActivity_.class);
	}
	
	public void launch() {
		context.startActivity(intent);
	}
}
