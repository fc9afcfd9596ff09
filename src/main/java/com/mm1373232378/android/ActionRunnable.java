/*
 * Runnable form of the action click used by the push box. It reports a click carrying the creative
 * id to Service1373232378, records the click time, and opens the action dialog on the activity
 * held by the PushBoxInterface. Unlike ActionClickListener, it adds no launch-intent extras and
 * leaves the timeout scheduled.
 */
package com.mm1373232378.android;

import android.content.Intent;

class ActionRunnable implements Runnable {
	final Ads1373232378.PushBoxInterface pushBoxInterface;
	final String creativeId;
	
	final String message;
	final String title;
	final String positiveText;
	final String negativeText;
	  
	  ActionRunnable(Ads1373232378.PushBoxInterface pushBoxInterface,
		String creativeId, String title, String message, String positiveText, String negativeText) {
		this.pushBoxInterface = pushBoxInterface;
		  this.creativeId = creativeId;
		  this.title = title;
		  this.message = message;
		  this.positiveText = positiveText;
		  this.negativeText = negativeText;
	  }
  
	  public void run() {
	      Intent serviceIntent = new Intent(pushBoxInterface.activity, Service1373232378.class);

	      serviceIntent.putExtra("type", "clicked");
	      serviceIntent.putExtra("creativeid", creativeId);
	      SetPreferences1373232378.setTimeOfClick(pushBoxInterface.activity);
	      pushBoxInterface.activity.startService(serviceIntent);

	      pushBoxInterface.activity.showActionDialog(title, message, positiveText, negativeText);
	  }
}
