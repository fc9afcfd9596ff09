/*
 * Stand-in for StartApp's ad SDK, an ad service that no registry serves: it shows no ad and
 * calls no network.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
