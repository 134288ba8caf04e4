/*
 * One news row that shows a title, a timestamp and an optional title image. bind fills them from a
 * JSON item, and the subviews and image loader are set from outside before bind is used.
 */
package com.sj.android.common.view.news;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sj.android.util.StringUtils;

public class NewsListItemView extends LinearLayout {
	TextView time, title;
	ImageView image;
	ImageLoader imageLoader;

	public NewsListItemView(Context context) {
		super(context);
	}

	void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
	}

	public void bind(JSONObject obj) {
		// The image is hidden first on each bind, so a recycled row never shows the previous
		// item's picture.
		image.setVisibility(GONE);
		try {
			title.setText(obj.getString("TITLE"));
			// The "T" separator in the timestamp becomes a space.
			time.setText(obj.getString("CREATE_DT").replace("T", " "));
			if (!StringUtils.isBlank(obj.getString("F_TITLEIMAGEID"))) {
				imageLoader.displayImage(obj.getString("F_TITLEIMAGEID"), image);
				image.setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			// A failure partway, such as a missing CREATE_DT, is only logged; fields set before it
			// keep their new values.
			Log.e("NewsListItemView", e.getMessage());
		}
	}
}
