/*
 * Stand-in for the vivo ad network's interstitial ad, which is not rebuilt here: it fetches and
 * draws nothing, reports the ad ready on load and closed once shown, and logs the position shown.
 */
package com.vivo.ad;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

	public interface Listener {
		void onAdReady();
		void onAdClosed();
	}

	private final String posId;
	private final Listener listener;

	public InterstitialAd(Activity activity, String appId, String posId, Listener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void load() {
		listener.onAdReady();
	}

	public void show() {
		Log.i("InterstitialAd", "show " + posId);
		listener.onAdClosed();
	}
}
