/*
 * Receives taps on the school overlay's popup; its callback ignores the tapped index.
 */
package com.sj.android.app.school;

import com.baidu.mapapi.map.PopupClickListener;

class PopupTapListener implements PopupClickListener {

	final SchoolItemizedOverlay owner;
	
	PopupTapListener(SchoolItemizedOverlay owner){
		this.owner = owner;
	}
	
	@Override
	public void onClickedPopup(int index) {

	}
}
