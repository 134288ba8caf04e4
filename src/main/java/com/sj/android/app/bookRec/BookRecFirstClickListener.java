/*
 * Forwards a click on the first book image to the row's onItemClick, which opens that book.
 */
package com.sj.android.app.bookRec;

import android.view.View;

class BookRecFirstClickListener implements View.OnClickListener
{
	BookRecFirstClickListener(BookRecItemViewInjected itemView)
	{
		this.itemView = itemView;
	}

	public void onClick(View view)
	{
		itemView.onItemClick(view);
	}

	final BookRecItemViewInjected itemView;
}
