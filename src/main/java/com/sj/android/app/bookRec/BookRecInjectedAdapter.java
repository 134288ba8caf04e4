/*
 * Creates the row adapter with the context it needs to build row views, copying the given context
 * into the adapter's field.
 */
package com.sj.android.app.bookRec;

import android.content.Context;

public final class BookRecInjectedAdapter extends BookRecAdapter
{

	private BookRecInjectedAdapter(Context context)
	{
		injectedContext = context;
		applyContext();
	}

	public static BookRecInjectedAdapter create(Context context)
	{
		return new BookRecInjectedAdapter(context);
	}

	private void applyContext()
	{
		context = injectedContext;
	}

	private Context injectedContext;
}
