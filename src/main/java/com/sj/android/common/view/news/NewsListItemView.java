package com.sj.android.common.view.news;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sj.android.util.StringUtil;

public class NewsListItemView extends LinearLayout {
	TextView time, title;
	ImageView image;
	com.c.a.b.g imageLoader;

	public NewsListItemView(Context context) {
		super(context);
	}

	void initImageLoader() {
		imageLoader = com.c.a.b.g.a();
	}

	public void bind(JSONObject obj) {
		image.setVisibility(GONE);
		try {
			title.setText(obj.getString("TITLE"));
			time.setText(obj.getString("CREATE_DT").replace("T", " "));
			if (!StringUtil.isEmpty(obj.getString("F_TITLEIMAGEID"))) {
				imageLoader.a(obj.getString("F_TITLEIMAGEID"), image);
				image.setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			Log.e("NewsListItemView", e.getMessage());
		}
	}
}
