/*
 * Stand-in for an outside service that sets the ad level for an id and a channel, which can't be
 * had here. It decodes nothing: the level that the service would send is read at init from the
 * system property decode.number, 0 where it is unset.
 */
package com.theKezi;

import android.app.Activity;
import android.content.Context;

public class decode {

	private static int number = 0;

	public static void init(Context context, Activity activity, String id, String channel) {
		number = Integer.getInteger("decode.number", 0);
	}

	public static int getNumber() {
		return number;
	}
}
