/*
 * Opens the book screen: the intent is built once at construction, and launch starts it from the
 * given context.
 */
package com.sj.android.app.bookRec;

import android.content.Context;
import android.content.Intent;

public class BookRecLauncher
{

	public BookRecLauncher(Context context)
	{
		this.context = context;
		intent = new Intent(context, BookRecActivity_.class);
	}

	public void launch()
	{
		context.startActivity(intent);
	}

	private Context context;
	private final Intent intent;
}
