/*
 * Static helpers that read and write string and boolean values in one private preferences file
 * named config. Each method opens the file on first use and caches the SharedPreferences in a
 * static field, so later calls ignore the context passed in. Writes use commit, which saves
 * synchronously.
 */
package com.peldaro.fensinews.util;

import android.content.Context;
import android.content.SharedPreferences;

/*****************************************
 * 保存数据到SharedPreferences
 * 
 ******************************************/
public class SharedPrefs {

	private static String PREF_NAME = "config";
	private static SharedPreferences preferences;

	/** 获取String SharefPrefercens */
	public static String getString(Context context, String key) {
		// 单例设计模式, 一个类只有一个对象,
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		// A key that was never stored yields the empty string, not null.
		return preferences.getString(key, "");
	}

	/** 设置String SharefPrefercens */
	public static void putString(Context context, String key, String value) {
		// 单例设计模式, 一个类只有一个对象,
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		preferences.edit().putString(key, value).commit();
	}

	/** 设置boolean SharefPrefercens */
	public static void putBoolean(Context context, String key,
			boolean value) {
		// 单例设计模式, 一个类只有一个对象,
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		preferences.edit().putBoolean(key, value).commit();
	}

	/** 获取Boolean SharefPrefercens */
	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		// 单例设计模式, 一个类只有一个对象,
		if (preferences == null) {
			preferences = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		// defaultValue is returned when the key has not been stored.
		return preferences.getBoolean(key, defaultValue);
	}
}
