/*
 * Stand-in for Umeng's game module, which no registry serves: setScenarioType hands on to
 * MobclickAgent; init, onPause and onResume keep and log the game agent's own state (the app
 * session itself goes to Umeng through SDKManager).
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

	private static String state = "";

	public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
		MobclickAgent.setScenarioType(context, type);
	}

	public static void init(Context context) {
		Log.i("UMGameAgent", state = "init");
	}

	public static void onPause(Context context) {
		Log.i("UMGameAgent", state = "paused");
	}

	public static void onResume(Context context) {
		Log.i("UMGameAgent", state = "resumed");
	}
}
