/*
 * Stand-in for StartApp's ad SDK, an ad service that no registry serves: it shows no ad and
 * calls no network.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
