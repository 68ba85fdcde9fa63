/*
 * Stand-in for the Unity engine, which is not rebuilt here: UnitySendMessage only logs the object,
 * method and argument that the game would receive, under the tag UnityPlayer.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("UnityPlayer", object + "/" + method + "/" + arg);
	}
}
