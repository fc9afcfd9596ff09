/*
 * Opens the ad URL from the push box. It reports the click with the creative id and the launch
 * extras to Service1373232378, records the click time, and views the URL in a new task. It then
 * cancels the timeout and finishes the activity, even if no app could open the URL.
 */
package com.mm1373232378.android;

import android.content.Intent;
import android.net.Uri;

class ViewUrlAltRunnable implements Runnable {
	final Ads1373232378.PushBoxInterface pushBoxInterface;
	final String creativeId;
	final String url;
	
	ViewUrlAltRunnable(Ads1373232378.PushBoxInterface pushBoxInterface, String creativeId, String url) {
		this.pushBoxInterface = pushBoxInterface;
		this.creativeId = creativeId;
		this.url = url;
	}
  
  public void run() {
	  Intent serviceIntent = new Intent(pushBoxInterface.activity, Service1373232378.class);

	  serviceIntent.putExtra("type", "clicked");
	  SetPreferences1373232378.setTimeOfClick(pushBoxInterface.activity);
	  serviceIntent.putExtra("creativeid", creativeId);
	  // The launch extras are copied after creativeid, so a creativeid in the launching intent
	  // replaces this one.
	  serviceIntent.putExtras(pushBoxInterface.activity.getIntent());

	  pushBoxInterface.activity.startService(serviceIntent);
    
    try
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      pushBoxInterface.activity.startActivity(intent);
    } catch(Throwable t) {
    	
    }
    
    pushBoxInterface.activity.handler.removeCallbacks(pushBoxInterface.activity.timeoutRunnable);
    pushBoxInterface.activity.finish();
  }
}
