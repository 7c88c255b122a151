package com.peldaro.fensinews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.peldaro.fensinews.R;

/**
 * The launcher: shows the splash image, then lets SplashHandlerCallback open the guide or the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		splash.setImageResource(R.drawable.banner_default);
		setContentView(splash);
		// Message 0 after 2000 ms keeps the splash on screen for two seconds before the callback
		// picks the next screen.
		new Handler(new SplashHandlerCallback(this)).sendEmptyMessageDelayed(0, 2000);
	}
}
