/*
 * Drives a game's reward prompts and interstitial ads through static state that every method
 * shares. Application start calls initSDK for analytics, then an activity must call init before
 * anything is shown, because the dialog and ads use the stored activity. showIAd records the
 * reward kind and index and posts to a main-looper handler, which builds a yes/no dialog from
 * them. Choosing yes loads an interstitial that shows itself when ready and, on closing, calls
 * reward to send the matching message to Unity. showI instead loads an unrewarded interstitial,
 * and only when a random roll in canShow passes.
 */
package com.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.androidquery.AQuery;
import com.theKezi.decode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.InterstitialAd;

import java.io.InputStream;
import java.util.Random;

public class AdManger {

	private static boolean isFirst = false;
	
	private static final String DECODE_ID = "YOUR_DECODE_ID";
	private static final String DECODE_CHANNEL = "2020";
	
	private static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
	private static final String VIVO_AD_N_ID = "YOUR_VIVO_AD_N_ID";
	private static final String VIVO_AD_B_ID = "YOUR_VIVO_AD_B_ID";
	private static final String VIVO_AD_I_ID = "YOUR_VIVO_AD_I_ID";

	/**
	 * Set by init and used by every dialog and ad below, so it stays null until init runs.
	 */
	private static Activity mActivity;
	private static AQuery mAQuery;
	private static FrameLayout mBannerContainer;
	
	public static void initSDK(Application application) {
		UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
		UMGameAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_GAME);
	}
	
	public static void init(Activity activity) {
		mActivity = activity;
		UMGameAgent.init(mActivity);
		decode.init(mActivity, activity, DECODE_ID, DECODE_CHANNEL);
		initNAd();
		initBanner();
	}
	
	public static void initNAd() {}
	public static void initIAd() {
		// Each call builds and loads a new ad into mIAd; the ad is shown only once onAdReady
		// fires.
		mIAd = new InterstitialAd(mActivity, VIVO_APP_ID, VIVO_AD_I_ID, new InterstitialAd.Listener() {
			@Override
			public void onAdReady() {
				mIAd.show();
			}

			@Override
			public void onAdClosed() {
				// Clearing the flag before reward() and clearing adfrom after it stop a later
				// close from granting the same reward again.
				if (rewardOnClose) {
					rewardOnClose = false;
					reward();
					adfrom = -1;
				}
			}
		});
		mIAd.load();
	}
	public static void initBanner() {}
	public static void showI() {
		// Unrewarded path: the ad loads only when the showrate roll succeeds, and rewardOnClose is
		// left as it is.
		if (canShow(1)) {
			initIAd();
		}
	}
	public static void showI2() {
		rewardOnClose = true;
		initIAd();
	}
	public static void showN() {}
	/**
	 * The dialog is built on the main looper through handler, so a caller on another thread never
	 * touches the UI itself.
	 */
	public static void showIAd(int from, int index) {
		adfrom = from;
		adindex = index;
		handler.sendEmptyMessage(MSG_SHOW_DIALOG);
	}
	private static AdDialog mDialog;
	private static InterstitialAd mIAd;
	// Set by 是: only the ad shown for it rewards on close.
	private static boolean rewardOnClose = false;
	private static final int MSG_SHOW_DIALOG = 1;
	private static int adfrom = -1;
	private static int adindex = -1;
	
	/**
	 * Percentages indexed by decode.getNumber(). Index 0 holds -1, and nextInt(100) is never below
	 * -1, so a number of 0 never passes.
	 */
	private static int[] showrate = new int[]{-1, 50, 50, 50, 70, 70};
	/**
	 * Read only by canShow(2); for number 3 the chance is 15 in 100.
	 */
	private static int[] mistakerate = new int[]{-1, 5, 10, 15, 5, 10};
	
	// Random roll against the percentage for the current number; type 1 uses showrate, type 2 mistakerate
	public static boolean canShow(int type) {
		// A number at or past the array length, or a type other than 1 or 2, gives false.
		int number = decode.getNumber();
		switch (type) {
		case 1:
			// For number 4 the rate is 70, so a roll of 0 to 69 returns true and 70 to 99 returns
			// false.
			if (showrate.length > number) {
				int currentrate = showrate[number];
				// The seed comes from the current time, so two calls in the same millisecond get
				// the same roll.
				int randomvalue = new Random(System.currentTimeMillis()).nextInt(100);
				Log.e("randomvalue", "" + randomvalue);
				if (randomvalue < currentrate) {
					return true;
				}
				return false;
			}
			break;
		case 2:
			if (mistakerate.length > number) {
				int currentrate = mistakerate[number];
				int randomvalue = new Random(System.currentTimeMillis()).nextInt(100);
				Log.e("randomvalue", "" + randomvalue);
				if (randomvalue < currentrate) {
					return true;
				}
				return false;
			}
			break;
		default:
			break;
		}
		return false;	
	}
	public static void startBannercode() {}
	
	private static final int VIEW_ID_AD_BG = 10001;
	private static final int VIEW_ID_AD_LOGO = 10002;
	private static final int VIEW_ID_AD_CLOSE = 10003;
	public static void showVideo() {
	}
	
	public static void onDestroy() {
		
	}
	
	/**
	 * Forwards pause and resume to the analytics agent, using the activity stored by init, and to
	 * SDKManager.
	 */
	public static void onPause() {
		UMGameAgent.onPause(mActivity);
		SDKManager.onPause();
	}
	
	public static void onResume() {
		UMGameAgent.onResume(mActivity);
		SDKManager.onResume();
	}
	
	/**
	 * Reads adfrom and adindex as showIAd left them. An adfrom outside 1 to 3 leaves the message
	 * empty, but the dialog is still shown.
	 */
	public static Dialog createDialog() {
		String title = "提示";
		String msg = "";
		switch (adfrom) {
		case 1:
			msg = String.format("是否解锁%s列车？", getTrainName());
			break;
		case 2:
			// For adindex 7 the message asks about Level 7.
			msg = String.format("是否解锁Level %d？", adindex);
			break;
		case 3:
			msg = "是否原地复活继续游戏？";
		default:
			break;
		}
		// The dialog cannot be cancelled, so the user must answer. The no button only closes it,
		// which leaves adfrom set with no ad shown.
		return new AlertDialog.Builder(mActivity)
			.setTitle(title)
			.setMessage(msg).setCancelable(false)
			.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showI2();
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
	}
	
	/**
	 * Maps adindex 2 to 6 to train names; any other index puts an empty name into the prompt.
	 */
	public static String getTrainName() {
		String trainname = "";
		switch (adindex) {
		case 2:
			trainname = "维多利亚特快";
			break;
		case 3:
			trainname = "铁轮特快";
			break;
		case 4:
			trainname = "绿山特快";
			break;
		case 5:
			trainname = "商务特快";
			break;
		case 6:
			trainname = "双层特快";
			break;

		default:
			break;
		}
		return trainname;
	}
	
	/**
	 * Picks the Unity object and method by adfrom and passes adindex as a string. An adfrom of
	 * zero or below sends nothing.
	 */
	public static void reward() {
		if (adfrom > 0) {
			switch (adfrom) {
			case 1:
				UnityPlayer.UnitySendMessage("UI Controller", "UnlockTrain", adindex+"");
				break;
			case 2:
				UnityPlayer.UnitySendMessage("UI Controller", "UnlockLevel", adindex+"");
				break;
			case 3:
				UnityPlayer.UnitySendMessage("_AppsoleutUnityAd", "RespwanGame", adindex+"");
				break;
			default:
				break;
			}
		}	
	}
	
	public static void print(String msg) {
		Log.e("AdManager",	msg + "");
	}
	
	public static void printStackTrace() {
		Log.e("printStackTrace",	Log.getStackTraceString(new Throwable()));
	}
	
	/**
	 * Opens the asset and decodes it into a drawable; if either step throws, the result is null.
	 * The stream is closed in both cases.
	 */
	public static Drawable getDrawable(Context context, String asset) {
		Drawable d = null;
		try (InputStream is = context.getAssets().open(asset)) {
			d = BitmapDrawable.createFromStream(is, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Bound to the main looper, so the dialog is created on the UI thread whichever thread called
	 * showIAd.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {  
		@Override
		public void handleMessage(Message msg) { 
			if (msg.what == MSG_SHOW_DIALOG) {
				createDialog().show();
			}
		}
	};
	/**
	 * Wraps showI so that it can be posted to a handler.
	 */
	private static Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			showI();
		}
	};
}
