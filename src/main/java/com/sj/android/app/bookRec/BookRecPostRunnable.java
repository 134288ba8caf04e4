/*
 * Carries one page of books to the main thread; run calls the base showBooks, since showBooks
 * itself would only post again.
 */
package com.sj.android.app.bookRec;

import com.alibaba.fastjson.JSONArray;

class BookRecPostRunnable
	implements Runnable
{

	BookRecPostRunnable(BookRecActivity_ activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
	}

	public void run()
	{
		activity.callSuperShowBooks(array);
	}

	final BookRecActivity_ activity;
	private final JSONArray array;
}
