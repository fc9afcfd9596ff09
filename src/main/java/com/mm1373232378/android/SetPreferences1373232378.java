/*
 * Records the wall-clock time of the latest ad click as "timeOfClick" in the private preferences
 * file "mm1373232378", replacing any earlier value.
 */
package com.mm1373232378.android;

import android.content.Context;

class SetPreferences1373232378 {
	static final String PREFS_NAME = "mm1373232378";

	static void setTimeOfClick(Context context) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putLong("timeOfClick", System.currentTimeMillis()).commit();
	}
}
