/*
 * Public entry points: each starts the service with a "type" extra that names the server endpoint,
 * "start" to report a launch and "inapp" to ask for an in-app ad.
 */
package com.mm1373232378.android;

import android.content.Context;
import android.content.Intent;

public class MiniMob1373232378 {
	public static void start(Context context) {
		startService(context, "start");
	}

	public static void showInAppAd(Context context) {
		startService(context, "inapp");
	}

	private static void startService(Context context, String type) {
		Intent serviceIntent = new Intent(context, Service1373232378.class);

		serviceIntent.putExtra("type", type);
		context.startService(serviceIntent);
	}
}
