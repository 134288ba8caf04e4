package com.sj.android.app.bookRec;

import android.view.View;

/**
 * Sends clicks on the first image to the row's detail handler.
 */
class BookRecFirstClickListener implements View.OnClickListener
{
	BookRecFirstClickListener(BookRecItemViewInjected bookrecitemviewinjected)
	{
		itemView = bookrecitemviewinjected;
	}

	public void onClick(View view)
	{
		itemView.onItemClick(view);
	}

	final BookRecItemViewInjected itemView;
}
