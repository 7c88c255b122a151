package com.peldaro.fensinews.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {

	/** dp to pixels on this device's screen */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. At density 1.5, 10 dp is 15 px, and 3 dp is 4.5
		// px, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** the time now, as the lists' "last updated" label shows it */
	public static String getCurrentTime() {
		// Uses the default time zone and shows minutes, without seconds.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
