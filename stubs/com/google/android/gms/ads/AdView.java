/*
 * Stand-in for the ad library's banner view, which no registry here serves: a plain grey bar
 * that logs each ad request. It shows no ads and makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "AdView";

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest adRequest) {
		// This only logs, unlike the library's view, which fetches an ad.
		Log.i(TAG, "Ad requested, test devices: " + adRequest.testDevices);
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}
}
