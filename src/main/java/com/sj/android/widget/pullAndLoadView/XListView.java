/*
 * Touch events drive the header. A down records the raw Y, each move sends the distance to
 * updatePull, which shows the header only while the list is at its top, and an up beyond the
 * threshold calls startRefresh. The header then stays until stopRefresh. The footer stays hidden
 * until setPullLoadEnable(true). A click on it calls startLoadMore, and the loading flag blocks
 * repeats until stopLoadMore or setPullLoadEnable.
 */
package com.sj.android.widget.pullAndLoadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down-to-refresh header (row 0) and a click-to-load-more footer.
 */
public class XListView extends ListView {
	private static final String HEADER_PULL = "下拉刷新";
	private static final String HEADER_READY = "松开刷新数据";
	private static final String HEADER_REFRESHING = "正在刷新...";
	private static final String FOOTER_NORMAL = "查看更多";
	private static final String FOOTER_LOADING = "正在加载...";

	private XListViewListener listener;

	private TextView headerText;
	private TextView footerText;

	// Pull distance, in pixels, that a release turns into a refresh
	private int pullThreshold;
	/**
	 * A value of -1 means no gesture is being tracked.
	 */
	private float downY = -1;
	private boolean pullReady = false;
	/**
	 * While this is true, pulls do nothing and the refreshing header stays shown until
	 * stopRefresh.
	 */
	private boolean refreshing = false;
	private boolean loadEnabled = false;
	private boolean loading = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		// At density 2 the threshold is 100 px and the text padding is 24 px.
		pullThreshold = (int) (50 * density);

		// The rows wrap their text, so a gone text leaves a row of no height.
		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		headerText = createText(context, HEADER_PULL, padding);
		headerText.setVisibility(View.GONE);
		header.addView(headerText);
		// The header is not selectable, and as row 0 it shifts every item's position by one.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footerText = createText(context, FOOTER_NORMAL, padding);
		footerText.setVisibility(View.GONE);
		footer.addView(footerText);
		OnClickListener footerClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		};
		footer.setOnClickListener(footerClick);
		// The listener is set on both the row and its text, so a tap on either one starts loading.
		footerText.setOnClickListener(footerClick);
		addFooterView(footer, null, false);
	}

	private TextView createText(Context context, String text, int padding) {
		TextView view = new TextView(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		view.setPadding(padding, padding, padding, padding);
		view.setText(text);
		return view;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows or hides the load-more footer.
	 */
	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		// Also drops any load in progress, so the footer goes back to its normal text.
		loading = false;
		footerText.setText(FOOTER_NORMAL);
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		pullReady = false;
		hideHeader();
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText(FOOTER_NORMAL);
	}

	public void setTextColor(int color) {
		headerText.setTextColor(color);
		footerText.setTextColor(color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The mask drops the pointer index, so secondary-pointer actions fall to default.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			pullReady = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) {
				// The down went to a child row; the pull starts here.
				downY = ev.getRawY();
			}
			updatePull(ev.getRawY() - downY);
			break;
		case MotionEvent.ACTION_UP:
			// An up with no tracked gesture, or one during a refresh, leaves the header as it is.
			// The final distance is checked too, in case the last move did not mark the pull
			// ready.
			if (downY >= 0 && !refreshing) {
				if (pullReady || isPull(ev.getRawY() - downY)) {
					startRefresh();
				} else {
					hideHeader();
				}
			}
			downY = -1;
			pullReady = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing) {
				hideHeader();
			}
			downY = -1;
			pullReady = false;
			break;
		default:
			break;
		}
		// Always passes the event on, so scrolling and row clicks keep working during a pull.
		return super.onTouchEvent(ev);
	}

	private boolean isPull(float deltaY) {
		// At density 2, a 120 px pull counts only while row 0 is the first visible row; the same
		// pull after scrolling to row 3 is ignored.
		return deltaY > pullThreshold && getFirstVisiblePosition() == 0;
	}

	private void updatePull(float deltaY) {
		if (refreshing) {
			return;
		}
		if (deltaY > 0 && getFirstVisiblePosition() == 0) {
			pullReady = isPull(deltaY);
			headerText.setText(pullReady ? HEADER_READY : HEADER_PULL);
			// The header grows with the pull, at half its distance.
			int padding = headerText.getPaddingBottom();
			// The bottom padding never changes, so it serves as the base. With a base of 24 and a
			// 120 px pull, the top padding becomes 24 + 60 = 84.
			headerText.setPadding(padding, padding + (int) (deltaY / 2),
					padding, padding);
			headerText.setVisibility(View.VISIBLE);
		} else {
			pullReady = false;
			hideHeader();
		}
	}

	private void startRefresh() {
		refreshing = true;
		// Shrinks the header back to its base size while the refreshing text shows.
		resetHeaderPadding();
		headerText.setText(HEADER_REFRESHING);
		headerText.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!loadEnabled || loading) {
			return;
		}
		loading = true;
		footerText.setText(FOOTER_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void hideHeader() {
		resetHeaderPadding();
		headerText.setText(HEADER_PULL);
		headerText.setVisibility(View.GONE);
	}

	private void resetHeaderPadding() {
		int padding = headerText.getPaddingBottom();
		headerText.setPadding(padding, padding, padding, padding);
	}
}
