/*
 * Keeps the Application from initSDK and hands it to Umeng's MobclickAgent on each pause and
 * resume, so initSDK must run first.
 */
package com.ads;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

public class SDKManager {

	private static Application mApplication;

	public static void initSDK(Application application) {
		mApplication = application;
	}

	public static void onPause() {
		MobclickAgent.onPause(mApplication);
	}

	public static void onResume() {
		MobclickAgent.onResume(mApplication);
	}
}
