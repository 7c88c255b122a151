package com.peldaro.fensinews;

/**
 * Values shared by every screen: the app's version, the device, the logged-in user and the screen.
 */
public class GobalValues {
	public static String versionName = "";
	public static String deviceId = "";
	/**
	 * An empty uid means nobody is logged in, and screens then open the login screen instead.
	 */
	public static String uid = "";
	public static String username = "";
	public static String nickname = "";
	public static String userIcon = "";
	/**
	 * Screen sizes in pixels stay 0 until something assigns them.
	 */
	public static int statusBarHeight;
	public static int screenWidth;
	public static int screenHeight;
}
