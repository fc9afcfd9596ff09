/*
 * Dialog button handler that cancels the ad activity's pending timeout, reports a click to
 * Service1373232378 with the launch extras, and records the click time. It then opens a second
 * dialog on the same activity using the stored title, message and button labels.
 */
package com.mm1373232378.android;

import android.content.DialogInterface;
import android.content.Intent;

class ActionClickListener implements DialogInterface.OnClickListener {
	  final Ads1373232378 activity;
	  
	  final String message;
	  final String title;
	  final String positiveText;
	  final String negativeText;
	  
	  ActionClickListener(Ads1373232378 activity, String title, String message, String positiveText, String negativeText) {
	    this.activity = activity;
	    this.title = title;
	    this.message = message;
	    this.positiveText = positiveText;
	    this.negativeText = negativeText;
	  }
	  
	  @Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling first keeps timeoutRunnable from running once the user has clicked.
		if (activity.handler != null) {
	        activity.handler.removeCallbacks(activity.timeoutRunnable);
	    }

	      Intent serviceIntent = new Intent(activity, Service1373232378.class);

	      serviceIntent.putExtra("type", "clicked");
	      SetPreferences1373232378.setTimeOfClick(activity);
	      // The launch extras are copied after type is set, so a type key in the launching intent
	      // would replace the clicked value.
	      serviceIntent.putExtras(activity.getIntent());

	      activity.startService(serviceIntent);

	      activity.showActionDialog(title, message, positiveText, negativeText);
	}
}
