/*
 * Plays one round as the Unity game would. The from, index and answer system properties choose the
 * request and the button, and the round prints the question and the Unity messages that were sent.
 */
package com.ads;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the Unity game's part; see the README for its start command.
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		AdManger.init(Robolectric.buildActivity(Activity.class).setup().get());
		AdManger.onResume();
		AlertDialog dialog = AdMangerTest.ask(Integer.getInteger("from", 1), Integer.getInteger("index", 3));
		System.out.println(AdMangerTest.message(dialog));
		// Any answer other than no presses the positive button.
		boolean no = "no".equals(System.getProperty("answer"));
		AdMangerTest.press(dialog, no ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
		System.out.println((no ? "否" : "是") + " -> Unity: " + AdMangerTest.logs("UnityPlayer"));
		AdManger.onPause();
	}
}
