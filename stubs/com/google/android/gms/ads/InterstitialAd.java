// Stand-in for the Google Mobile Ads SDK (not served by any registry here): serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad that loads asynchronously on the main looper and, when shown, only logs.
 */
public class InterstitialAd {

	static final String TAG = "InterstitialAd";

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Never fails here, unlike the SDK, whose loads can fail.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (adListener != null) adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Only logs, where the SDK shows a full-screen ad.
	 */
	public void show() {
		Log.i(TAG, "show " + adUnitId + ": the stand-in shows no ad");
	}

}
