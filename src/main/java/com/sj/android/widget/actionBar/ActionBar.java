package com.sj.android.widget.actionBar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar with a left item (back, or a logo), a title and right items numbered from 0.
 */
public class ActionBar extends LinearLayout implements View.OnClickListener {
	private final TextView leftItem;
	private final TextView titleView;
	private final LinearLayout rightItems;
	private ActionBarItemClickListener listener;

	public ActionBar(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xB8));
		leftItem = newItem("返回");
		// Only the left and right items take clicks; the title does not.
		leftItem.setOnClickListener(this);
		titleView = newItem("");
		titleView.setTextSize(18);
		rightItems = new LinearLayout(context);
		addView(leftItem);
		// Weight 1 gives the title all spare width, which pushes the right items to the end.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightItems);
	}

	private TextView newItem(String text) {
		TextView item = new TextView(getContext());
		item.setText(text);
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER_VERTICAL);
		// Padding in pixels, not dp.
		item.setPadding(16, 16, 16, 16);
		return item;
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Shows the image in place of the back text.
	 */
	public void setLeftLogo(int resId) {
		leftItem.setText("");
		leftItem.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	/**
	 * Adds a right item; its index is the order of adding.
	 * @param showText whether the text is shown beside the icon
	 */
	public void addRightItem(int icon, String text, boolean showText) {
		// With no icon (0), the text is always shown so the item is not empty.
		TextView item = newItem(showText || icon == 0 ? text : "");
		// Keeps the text as the description even when it is not shown.
		item.setContentDescription(text);
		item.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		// The index is the count before adding: the first item gets 0, the second 1. onClick reads
		// it back.
		item.setTag(rightItems.getChildCount());
		item.setOnClickListener(this);
		rightItems.addView(item);
	}

	/**
	 * @param position 0 shows the title at the left, 1 in the centre
	 */
	public void setTitleDisplayPosition(int position) {
		// Any value other than 1 puts the title at the left.
		titleView.setGravity((position == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
	}

	public void setActionBarItemClickListener(ActionBarItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			// Clicks are ignored until a listener is set.
			return;
		}
		if (v == leftItem) {
			listener.onActionBarItemClick(ActionBarItemPosition.LEFT);
		} else {
			listener.onActionBarItemClick(((Integer) v.getTag()).intValue());
		}
	}
}
