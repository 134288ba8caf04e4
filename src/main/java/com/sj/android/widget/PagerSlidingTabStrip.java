/*
 * setViewPager fills a horizontal LinearLayout with one TextView per page title and puts the
 * internal PageListener on the pager. A tab click only sets the pager's current item. The pager
 * then reports onPageSelected, which recolours the tabs and scrolls the chosen one into view. Each
 * pager event is also forwarded to the delegate listener. The strip occupies the pager's single
 * page-change listener slot, so other code should register through setOnPageChangeListener here
 * rather than on the pager.
 */
package com.sj.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager; the selected page's tab is highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private static final int TEXT_COLOR = 0xFF666666;
	private static final int SELECTED_TEXT_COLOR = 0xFF1E88E5;

	private final LinearLayout tabsContainer;
	private final PageListener pageListener = new PageListener();
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * A value of 0 leaves tabs at TextView's default size. A size set before setViewPager applies
	 * to the tabs built later, and one set after resizes the existing tabs.
	 */
	private int textSize = 0;
	private int tabPadding;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport lets the weighted tabs stretch across the full width when there are
		// only a few.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// This is 12 dp in pixels, so at density 3 it is 36 px. The same value is used as tab side
		// padding and as the scroll margin.
		tabPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
	}

	/**
	 * Builds one tab per page of the pager's adapter and follows the pager's page changes.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any page-change listener already set on the pager.
		pager.setOnPageChangeListener(pageListener);
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager without an adapter gives no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			addTab(i, adapter.getPageTitle(i));
		}
		// Sets the first highlight directly, because no page change has happened yet that
		// PageListener could report.
		selectTab(pager.getCurrentItem());
	}

	/**
	 * Every page change of the pager is passed on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/**
	 * Tab text size in pixels.
	 */
	public void setTextSize(int textSizePx) {
		textSize = textSizePx;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextSize(
					TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title == null ? "" : title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setTextColor(TEXT_COLOR);
		if (textSize > 0) {
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the captured position, so each tab always selects its own page.
				pager.setCurrentItem(position);
			}
		});
		// Tabs share out any spare width; too many of them scroll.
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_TEXT_COLOR : TEXT_COLOR);
		}
		// Returns null for an out-of-range position, for example when there are no tabs, and then
		// no scroll happens. A tab whose left edge is at 300 px, with 36 px padding, scrolls the
		// strip to 264.
		View selected = tabsContainer.getChildAt(position);
		if (selected != null) {
			smoothScrollTo(selected.getLeft() - tabPadding, 0);
		}
	}

	/**
	 * Updates the highlight only on onPageSelected; all three callbacks still reach the delegate
	 * when one is set.
	 */
	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
