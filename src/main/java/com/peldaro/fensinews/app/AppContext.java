/*
 * Application subclass that initializes the Baidu Frontia SDK and then JPush messaging when the
 * application is created.
 */
package com.peldaro.fensinews.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.frontia.FrontiaApplication;

public class AppContext extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FrontiaApplication.initFrontiaApplication(this);
		//极光推送
		JPushInterface.init(this);
	}
}
