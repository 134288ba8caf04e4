/*
 * Forwards a click on the second book image to the row's onItemClick, which opens that book.
 */
package com.sj.android.app.bookRec;

import android.view.View;

class BookRecSecondClickListener
	implements View.OnClickListener
{
	BookRecSecondClickListener(BookRecItemViewInjected itemView)
	{
		this.itemView = itemView;
	}

	public void onClick(View view)
	{
		itemView.onItemClick(view);
	}

	final BookRecItemViewInjected itemView;
}
