package com.sj.android.widget.actionBar;

/**
 * Clicks on the action bar: the left item by position, the right items by index.
 */
public interface ActionBarItemClickListener {
	public void onActionBarItemClick(ActionBarItemPosition position);

	/**
	 * index is the order in which the right item was added, from 0.
	 */
	public void onActionBarItemClick(int index);
}
