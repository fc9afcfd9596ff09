package com.mm1373232378.android;

import android.util.Log;

class Constants {
	static final String ANDROID_PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
	static final String ANDROID_INTENT_ACTION_CALL = "android.intent.action.CALL";

	static void sendException(Throwable t) {
		Log.e("mm1373232378", "ad library error", t);
	}
}
