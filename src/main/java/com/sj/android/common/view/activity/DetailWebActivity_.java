/*
 * onCreate sets the layout, binds the action bar and web view, and only then calls afterViews.
 * That order matters, because BaseActivity.afterViews reads actionBarLayout to register the click
 * listener. Callers get the intent from IntentBuilder.get(), add the extras that afterViews reads,
 * and start it themselves.
 */
package com.sj.android.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.common.data.Config;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

/**
 * Web page screen: extra_key_title in the bar, extra_key_url in the page, taken as given when
 * extra_key_is_normal_url is set and under the server address otherwise; menu type 2 adds a
 * navigation item that opens extra_key_navigation.
 */
public final class DetailWebActivity_ extends BaseActivity {
	WebView webView;

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment.getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_web_activity);
		actionBarLayout = (ActionBarLayout) findViewById(R.id.actionBarLayout);
		webView = (WebView) findViewById(R.id.webView);
		afterViews();
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		Intent intent = getIntent();
		actionBarLayout.getActionBar().setTitle(intent.getStringExtra("extra_key_title"));
		// The extra defaults to 0, so only an explicit 2 adds the item. It becomes right item
		// index 0 and is handled by onActionBarItemClick(int).
		if (intent.getIntExtra("extra_key_menu_type", 0) == 2) {
			actionBarLayout.getActionBar().addRightItem(0, "导航", true);
		}
		String url = intent.getStringExtra("extra_key_url");
		// A plain WebViewClient keeps links loading inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getBooleanExtra("extra_key_is_normal_url", false) ? url : Config.serverUrl + url);
	}

	@Override
	public void onActionBarItemClick(int index) {
		// Every right-item index opens extra_key_navigation as a VIEW intent. Only the navigation
		// item is ever added here, so index 0 is the only one that can arrive.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("extra_key_navigation"))));
	}

	public static class IntentBuilder {
		private final Intent intent;

		IntentBuilder(Context context) {
			intent = new Intent(context, DetailWebActivity_.class);
		}

		public Intent get() {
			return intent;
		}
	}
}
