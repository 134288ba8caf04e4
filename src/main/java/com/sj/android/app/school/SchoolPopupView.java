/*
 * Holds the school currently shown in the popup and the title TextView that the subclass binds.
 * setData must run after that binding, since it writes the school name into titleView. openDetail
 * builds the detail-screen intent from the stored school: a URL with the school id, a geo
 * navigation string, menu type 2 and the screen title.
 */
package com.sj.android.app.school;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.android.app.R;
import com.sj.android.common.data.LocationInfo;
import com.sj.android.common.view.activity.DetailWebActivity_;

public class SchoolPopupView extends LinearLayout {

	TextView titleView;

	private LocationInfo school;

	public SchoolPopupView(Context context) {
		super(context);
	}

	void openDetail() {
		Intent intent = DetailWebActivity_.intent(getContext()).get();
		intent.putExtra("extra_key_menu_type", 2);
		// The city field holds the school ID, as set by showSchools.
		intent.putExtra("extra_key_url",
				"view/school?id=" + school.getCity());
		// %S upper-cases its argument, so a name like "abc" appears as "ABC"; a latitude of 31.25
		// is written as "31.25".
		intent.putExtra("extra_key_navigation",
				String.format("geo:%S,%S?q=%S", school.getLatitude(),
						school.getLongitude(), school.getAddress()));
		intent.putExtra("extra_key_title", getResources()
				.getString(R.string.main_kpxx));
		this.getContext().startActivity(intent);
	}

	public void setData(LocationInfo school) {
		this.school = school;
		this.titleView.setText(school.getAddress());
	}
}
