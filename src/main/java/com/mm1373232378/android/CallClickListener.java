/*
 * Dialog button handler for click-to-call ads. It reports the click with the launch extras to
 * Service1373232378, records the click time, and runs the optional click URL. It then opens the
 * dialer on the phone number, cancels the timeout and finishes the activity.
 */
package com.mm1373232378.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener {
  final Ads1373232378 activity;
  final String clickUrl;
  final String phoneNumber;
  
  CallClickListener(Ads1373232378 activity, String clickUrl, String phoneNumber) {
    this.activity = activity;
    this.clickUrl = clickUrl;
    this.phoneNumber = phoneNumber;
  }
  
  public void onClick(DialogInterface dialogInterface, int which) {
      Intent serviceIntent = new Intent(activity, Service1373232378.class);

      serviceIntent.putExtra("type", "clicked");
      SetPreferences1373232378.setTimeOfClick(activity);
      serviceIntent.putExtras(activity.getIntent());

      activity.startService(serviceIntent);
    try {
      if (clickUrl != null) {
    	  activity.handleClickUrl(clickUrl);
      }
      
      // ACTION_DIAL only fills in the dialer and needs no CALL_PHONE permission; a null number
      // becomes tel:null.
      Uri uri = Uri.parse("tel:" + phoneNumber);
      Intent intent = new Intent(Intent.ACTION_DIAL, uri);
      activity.startActivity(intent);
    }
    catch (Throwable throwable) {
    	Constants.sendException(throwable);
    }
    
	// The timeout is cancelled and the activity finishes even when the click URL or the dialer
	// launch threw.
	if (activity.handler != null)
		activity.handler.removeCallbacks(activity.timeoutRunnable);

    activity.finish();
  }
}
