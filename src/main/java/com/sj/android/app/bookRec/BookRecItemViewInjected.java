/*
 * Builds a book row view in code and binds its children. The constructor registers the view with
 * its own notifier and gets the image loader. create then calls onFinishInflate, which inflates
 * the row layout once and fires the notifier, so onViewChanged fills the slot fields and gives
 * each image a click listener.
 */
package com.sj.android.app.bookRec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookRecItemViewInjected extends BookRecItemView
	implements HasViews, OnViewChangedListener
{
	public static BookRecItemView create(Context context)
	{
		BookRecItemViewInjected itemView = new BookRecItemViewInjected(context);
		// Needed because a view built in code is not inflated from XML, so nothing else would call
		// onFinishInflate to add the children.
		itemView.onFinishInflate();
		return itemView;
	}

	public BookRecItemViewInjected(Context context)
	{
		super(context);
		injected = false;
		injector = new OnViewChangedNotifier();
		setUpInjector();
	}

	private void setUpInjector()
	{
		// The notifier is swapped so registration goes to this view's own notifier, then put back
		// so other views keep theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		initImageLoader();
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate()
	{
		// The flag keeps a second call from inflating the layout twice.
		if (!injected)
		{
			injected = true;
			// Adds the inflated children to this view as their parent.
			inflate(getContext(), R.layout.bookrec_list_item_view, this);
			injector.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		thirdTitle = (TextView)hasViews.findViewById(R.id.tvThird);
		firstLayout = (RelativeLayout)hasViews.findViewById(R.id.rltFirst);
		secondTitle = (TextView)hasViews.findViewById(R.id.tvSecond);
		firstTitle = (TextView)hasViews.findViewById(R.id.tvFirst);
		thirdImage = (ImageView)hasViews.findViewById(R.id.ivThird);
		thirdLayout = (RelativeLayout)hasViews.findViewById(R.id.rltThird);
		secondLayout = (RelativeLayout)hasViews.findViewById(R.id.rltSecond);
		secondImage = (ImageView)hasViews.findViewById(R.id.ivSecond);
		firstImage = (ImageView)hasViews.findViewById(R.id.ivFirst);
		View ivFirst = hasViews.findViewById(R.id.ivFirst);
		// Each listener is attached only if the layout has that image.
		if (ivFirst != null)
		{
			ivFirst.setOnClickListener(new BookRecFirstClickListener(this));
		}
		View ivSecond = hasViews.findViewById(R.id.ivSecond);
		if (ivSecond != null)
		{
			ivSecond.setOnClickListener(new BookRecSecondClickListener(this));
		}
		View ivThird = hasViews.findViewById(R.id.ivThird);
		if (ivThird != null)
		{
			ivThird.setOnClickListener(new BookRecThirdClickListener(this));
		}
	}

	private boolean injected;
	private final OnViewChangedNotifier injector;
}
