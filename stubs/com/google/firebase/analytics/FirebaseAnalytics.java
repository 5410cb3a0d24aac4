/*
 * Stand-in for the analytics library, which no registry here serves: one instance per process,
 * which records and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
			Log.i("FirebaseAnalytics", "Analytics started");
		}
		return instance;
	}
}
