/*
 * The only value is the left item of ActionBar, passed to onActionBarItemClick(position).
 */
package com.sj.android.widget.actionBar;

public enum ActionBarItemPosition {
	LEFT
}
