/*
 * onCreate binds the action bar and video view, then calls afterViews, which sets the title,
 * attaches playback controls and starts playing at once. The intent is built for a fragment's host
 * activity through IntentBuilder.
 */
package com.sj.android.common.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sj.android.app.R;
import com.sj.android.base.activity.BaseActivity;
import com.sj.android.widget.actionBarLayout.ActionBarLayout;

/**
 * Plays the video at extra_video_url.
 */
public final class VideoPlayActivity_ extends BaseActivity {
	VideoView videoView;

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_activity);
		actionBarLayout = (ActionBarLayout) findViewById(R.id.actionBarLayout);
		videoView = (VideoView) findViewById(R.id.videoView);
		afterViews();
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		actionBarLayout.getActionBar().setTitle("视频");
		// The MediaController adds play, pause and seek controls that attach to the video view.
		videoView.setMediaController(new MediaController(this));
		// The extra is parsed as a whole URI, so callers must pass a full address; the tests
		// expect the server base URL joined to a media path.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("extra_video_url")));
		videoView.start();
	}

	public static class IntentBuilder {
		private final Intent intent;

		IntentBuilder(Fragment fragment) {
			intent = new Intent(fragment.getActivity(), VideoPlayActivity_.class);
		}

		public Intent get() {
			return intent;
		}
	}
}
