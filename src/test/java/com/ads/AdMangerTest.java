/*
 * Exercises AdManger under Robolectric. Each test sets the level that decode reads, re-initialises
 * with a fresh activity, then asks for ads, presses dialog buttons and reads the log for what
 * reached Unity, the interstitial and the game agent. The helpers idle the main looper after each
 * step so that posted work has finished before anything is checked.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdMangerTest {

	/**
	 * The property is set before AdManger.init, the point at which decode reads the level.
	 */
	static void initAtLevel(String level) {
		System.setProperty("decode.number", level);
		AdManger.init(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Idling lets a dialog posted by showIAd appear before the newest one is fetched; the cast
	 * assumes it is an AlertDialog.
	 */
	static AlertDialog ask(int from, int index) {
		AdManger.showIAd(from, index);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only the message text is kept, in logging order, so a test can compare the whole sequence
	 * sent under a tag.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void rollFailsAtLevelZeroPastTheArraysAndForOtherCounts() {
		initAtLevel("0");
		assertFalse(AdManger.canShow(1));
		assertFalse(AdManger.canShow(2));
		initAtLevel("6");
		assertFalse(AdManger.canShow(1));
		assertFalse(AdManger.canShow(2));
		initAtLevel("4");
		assertFalse(AdManger.canShow(3));
	}

	@Test
	public void rollAtLevelFourBothPassesAndFails() throws Exception {
		initAtLevel("4");
		boolean[] seen = new boolean[2];
		// Each outcome only has to appear once in 500 calls; the 2 ms sleep spreads the calls over
		// about a second.
		for (int i = 0; i < 500; i++, Thread.sleep(2)) {
			seen[AdManger.canShow(1) ? 1 : 0] = true;
		}
		assertTrue(seen[0] && seen[1]);
	}

	@Test
	public void getDrawableReadsAssetsAndGivesNullForMissingOnes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// test.png has to be present in the test assets, while missing.png must not be.
		assertNotNull(AdManger.getDrawable(activity, "test.png"));
		assertNull(AdManger.getDrawable(activity, "missing.png"));
	}

	@Test
	public void unlockTrainRewardsOnceAfterYes() {
		initAtLevel("0");
		AlertDialog dialog = ask(1, 3);
		assertEquals("是否解锁铁轮特快列车？", message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// After 是, a single reward sends exactly one Unity message, and the index 3 from the
		// request is its argument.
		AdManger.reward();
		assertEquals(List.of("UI Controller/UnlockTrain/3"), logs("UnityPlayer"));
	}

	@Test
	public void unlockLevelAndReviveSendTheirMessages() {
		initAtLevel("0");
		AlertDialog dialog = ask(2, 5);
		assertEquals("是否解锁Level 5？", message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// A revive request (from 3, index 0) goes to a different Unity object and method than the
		// unlocks.
		press(ask(3, 0), AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("UI Controller/UnlockLevel/5", "_AppsoleutUnityAd/RespwanGame/0"), logs("UnityPlayer"));
	}

	@Test
	public void noUnknownSourceAndNamelessTrainSendNothing() {
		initAtLevel("0");
		// Pressing the negative button leaves the unlock pending, so showing an interstitial
		// afterwards logs one show but no reward.
		press(ask(1, 7), AlertDialog.BUTTON_NEGATIVE);
		// With the unlock still pending, an ad not shown for 是 gives no reward on close.
		AdManger.initIAd();
		assertEquals(1, logs("InterstitialAd").size());
		// An unknown source, 0, gets a dialog with an empty message and sends nothing even when 是
		// is pressed.
		AlertDialog dialog = ask(0, 2);
		assertEquals("", message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(logs("UnityPlayer").isEmpty());
		// For index 7 the train question carries no train name.
		assertEquals("是否解锁列车？", message(ask(1, 7)));
	}

	@Test
	public void resumeAndPauseReachTheGameAgent() {
		initAtLevel("0");
		AdManger.onResume();
		AdManger.onPause();
		// AdManger.init has already logged init, so three entries are expected, in that order.
		assertEquals(List.of("init", "resumed", "paused"), logs("UMGameAgent"));
	}

	@Test
	public void showIAtLevelZeroShowsNoAd() {
		initAtLevel("0");
		AdManger.showI();
		assertTrue(logs("InterstitialAd").isEmpty());
	}
}
