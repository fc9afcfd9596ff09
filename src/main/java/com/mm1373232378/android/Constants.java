/*
 * Logs library errors to logcat under the tag "mm1373232378" with the throwable's stack trace.
 */
package com.mm1373232378.android;

import android.util.Log;

class Constants {
	static void sendException(Throwable t) {
		Log.e("mm1373232378", "ad library error", t);
	}
}
