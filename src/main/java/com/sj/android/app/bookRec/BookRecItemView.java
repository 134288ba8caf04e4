/*
 * Shows a row of up to three books, each as image and title, and opens a book's detail page when
 * its image is clicked. bindItems stores each book on its image view as the tag, and onItemClick
 * reads it back from the clicked image. The subclass sets the child views and the loader before
 * any bind.
 */
package com.sj.android.app.bookRec;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sj.android.app.R;
import com.sj.android.common.view.activity.DetailWebActivity_;

import java.util.List;

public class BookRecItemView extends LinearLayout
{

	public BookRecItemView(Context context)
	{
		super(context);
	}

	void initImageLoader()
	{
		imageLoader = ImageLoader.getInstance();
	}

	void onItemClick(View view)
	{
		// The tag is the book that bindItems stored on this image.
		JSONObject book = (JSONObject)view.getTag();
		Intent intent = DetailWebActivity_.intent(getContext()).get();
		intent.putExtra("extra_key_url", "view/book?id=" + book.getString("ID"));
		intent.putExtra("extra_key_news_id", book.getString("ID"));
		intent.putExtra("extra_key_title", getResources().getString(R.string.main_hstj));
		intent.putExtra("extra_key_news_type", 2);
		getContext().startActivity(intent);
	}

	public void bindItems(List list)
	{
		// Hiding slots two and three first clears a recycled row: a full row reused for a last row
		// of one book, as with 7 books, shows only the first slot. INVISIBLE keeps their space.
		// The first slot is never hidden, because every adapter row holds at least one book.
		secondLayout.setVisibility(View.INVISIBLE);
		thirdLayout.setVisibility(View.INVISIBLE);
		for (int i = 0; i < list.size(); i++)
		{
			JSONObject book = (JSONObject)list.get(i);
			switch (i)
			{
				// Entries past the third are ignored.
				default:
					break;

				case 0:
					firstImage.setTag(book);
					// A blank image URL clears the image and cancels a load still in flight for
					// this view, so a recycled view never keeps the previous book's image.
					imageLoader.displayImage(book.getString("IMAGEURL"), firstImage);
					firstTitle.setText(book.getString("BOOKNAME"));
					break;

				case 1:
					secondLayout.setVisibility(View.VISIBLE);
					secondImage.setTag(book);
					imageLoader.displayImage(book.getString("IMAGEURL"), secondImage);
					secondTitle.setText(book.getString("BOOKNAME"));
					break;

				case 2:
					thirdLayout.setVisibility(View.VISIBLE);
					thirdImage.setTag(book);
					imageLoader.displayImage(book.getString("IMAGEURL"), thirdImage);
					thirdTitle.setText(book.getString("BOOKNAME"));
					break;
			}
		}

	}

	RelativeLayout firstLayout;
	ImageView firstImage;
	TextView firstTitle;
	RelativeLayout secondLayout;
	TextView secondTitle;
	ImageView secondImage;
	RelativeLayout thirdLayout;
	TextView thirdTitle;
	ImageView thirdImage;
	ImageLoader imageLoader;
}
