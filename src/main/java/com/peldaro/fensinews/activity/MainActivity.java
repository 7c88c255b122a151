/*
 * Hosts the app's main screen: a pager of three pages under a bottom bar of three tabs. onCreate
 * starts analytics and ShareSDK and fills GobalValues with the version name, device id, saved user
 * fields, status bar height and screen size. Only after that does initViews build the pages. Tab
 * taps move the pager, selectTab recolours the bar, and Back must be pressed twice within two
 * seconds to exit.
 */
package com.peldaro.fensinews.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.sharesdk.framework.ShareSDK;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.fragment.HeadlinesFragment;
import com.peldaro.fensinews.fragment.HotPicFragment;
import com.peldaro.fensinews.fragment.SettingFragment;
import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.util.SharedPrefs;
import com.peldaro.fensinews.view.CustomViewpager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends InstrumentedActivity implements
		View.OnClickListener {

	private CustomViewpager viewPager;

	private RelativeLayout headlinesTab;
	private RelativeLayout hotPicTab;
	private RelativeLayout settingTab;

	private ImageView headlinesIcon;
	private ImageView hotPicIcon;
	private ImageView settingIcon;

	private TextView headlinesText;
	private TextView hotPicText;
	private TextView settingText;

	/**
	 * Page whose onResume runs when the activity resumes, but only if it is set and not loading.
	 */
	BaseView currentPage;
	/**
	 * Pages in tab order: index 0 headlines, 1 hot pictures, 2 settings, the same indices used by
	 * onClick and selectTab.
	 */
	List<BaseView> pages = new ArrayList<BaseView>();

	/**
	 * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPressTime = 0;

	public static int getStatusBarHeight(Context ctx)//获得手机状态栏高度
    {
		int statusBarHeight = 0;
		try {
			// Reads the framework's internal status_bar_height resource id by reflection, then
			// resolves it to pixels with this context's resources.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = ctx.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure along the way leaves the height at 0.
		return statusBarHeight;
	}

	private void initViews() {

		viewPager = (CustomViewpager) findViewById(R.id.viewpager);

		headlinesTab = (RelativeLayout) findViewById(R.id.rl_headlines);
		hotPicTab = (RelativeLayout) findViewById(R.id.rl_hot_pic);
		settingTab = (RelativeLayout) findViewById(R.id.rl_setting);

		headlinesIcon = (ImageView) findViewById(R.id.iv_bottom_headlines);
		hotPicIcon = (ImageView) findViewById(R.id.iv_bottom_hotpic);
		settingIcon = (ImageView) findViewById(R.id.iv_bottom_setting);

		headlinesText = (TextView) findViewById(R.id.tv_bottom_headlines_name);
		hotPicText = (TextView) findViewById(R.id.tv_bottom_hotpic_name);
		settingText = (TextView) findViewById(R.id.tv_bottom_setting_name);

		setupPages();
	}

	private void setupPages() {

		headlinesTab.setOnClickListener(this);
		hotPicTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
		// Clearing first keeps the list at three pages if this runs again.
		pages.clear();
		pages.add(new HeadlinesFragment(this));
		pages.add(new HotPicFragment(this));
		pages.add(new SettingFragment(this));
		TabPagerAdapter adapter = new TabPagerAdapter(this, pages);
		viewPager.setAdapter(adapter);
		// The page-change listener is given this activity.
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		// The app starts on the headlines page, without a scroll animation.
		viewPager.setCurrentItem(0, false);

	}

	/**
	 * Puts all three tabs in their default icon and grey text, so selectTab only has to highlight
	 * one.
	 */
	private void resetTabs() {
		headlinesIcon.setImageResource(R.drawable.headlines_default);
		headlinesText.setTextColor(Color.parseColor("#68595d"));
		hotPicIcon.setImageResource(R.drawable.hot_pic_default);
		hotPicText.setTextColor(Color.parseColor("#68595d"));
		settingIcon.setImageResource(R.drawable.setting_default);
		settingText.setTextColor(Color.parseColor("#68595d"));
	}

	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo;
		// Stays empty if the package lookup fails.
		String version = "";
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Highlights tab i in red after resetting all tabs; an index outside 0–2 leaves every tab in
	 * its default look.
	 */
	protected void selectTab(int i) {
		resetTabs();
		switch (i) {
		case 0:
			headlinesIcon.setImageResource(R.drawable.headlines_press);
			headlinesText.setTextColor(Color.parseColor("#ce0d3f"));
			break;
		case 1:
			hotPicIcon.setImageResource(R.drawable.hot_pic_press);
			hotPicText.setTextColor(Color.parseColor("#ce0d3f"));
			break;
		case 2:
			settingIcon.setImageResource(R.drawable.setting_press);
			settingText.setTextColor(Color.parseColor("#ce0d3f"));
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Tab taps jump to the matching page without animation.
		switch (v.getId()) {
		case R.id.rl_headlines:
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.rl_hot_pic:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.rl_setting:
			viewPager.setCurrentItem(2, false);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// 友盟统计在线参数
		MobclickAgent.updateOnlineConfig(this);
		// 友盟统计开启调试模式
		MobclickAgent.setDebugMode(true);
		// 向第三方应用程序添加ShareSDK框架，此操作应在用户授权功能或分享功能前进行
		ShareSDK.initSDK(this);

		// These globals are set before initViews, so they already hold values when the pages are
		// created. LoginActivity also signs its requests with deviceId.
		GobalValues.versionName = getVersionName();
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		GobalValues.deviceId = tm.getDeviceId();// 获取设备唯一标识 IMEI
		// Saved user fields are read with the keys LoginActivity writes after a successful login,
		// including the spelling "nikename".
		GobalValues.uid = SharedPrefs.getString(getApplicationContext(), "uid");
		GobalValues.username = SharedPrefs.getString(getApplicationContext(),
				"username");
		GobalValues.nickname = SharedPrefs.getString(getApplicationContext(),
				"nikename");
		GobalValues.userIcon = SharedPrefs
				.getString(getApplicationContext(), "userIcon");
		GobalValues.statusBarHeight = getStatusBarHeight(this);
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        GobalValues.screenWidth = dm.widthPixels;
        GobalValues.screenHeight = dm.heightPixels;
		initViews();

	}

	@Override
	protected void onDestroy() {
		// ShareSDK is stopped after super.onDestroy, pairing with initSDK in onCreate.
		super.onDestroy();
		// 停止ShareSDK
		ShareSDK.stopSDK(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of Back is handled here; other keys fall through to the default.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			long currentTime = System.currentTimeMillis();

			// Two presses within 2000 ms exit. Presses at 10000 ms and 11500 ms (gap 1500) finish
			// and end the process; a second press at 12500 ms (gap 2500) shows the hint again and
			// restarts the window.
			if ((currentTime - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出明星神吐槽",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;

			} else {
				this.finish();
				System.exit(0);
			}

			// Back is consumed either way, so the default back handling never runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计，应在onPause中调用，用以保存信息
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		// The current page is resumed before super.onResume, and skipped while it is still
		// loading.
		if (currentPage != null && !currentPage.loading) {
			currentPage.onResume();
		}
		super.onResume();
		// 友盟统计，应在onResume中调用
		MobclickAgent.onResume(this);
	}

}
