/*
 * Handles a call click from the push box. Both branches report the click with the creative id to
 * Service1373232378, record the click time, run a non-empty click URL, start a tel: intent and
 * finish the activity. They differ only in the action. ACTION_CALL places the call directly when
 * callEnabled is exactly "true" and the app holds CALL_PHONE. Otherwise ACTION_DIAL opens the
 * dialer for the user to confirm. Errors from the click URL or the launch are reported and do not
 * prevent the finish.
 */
package com.mm1373232378.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

class CallPhoneRunnable implements Runnable {
  final Ads1373232378.PushBoxInterface pushBoxInterface;
  final String callEnabled;
  final String creativeId;
  final String clickUrl;
  final String phoneNumber;
  
  CallPhoneRunnable(Ads1373232378.PushBoxInterface pushBoxInterface, String callEnabled, String creativeId, String clickUrl, String phoneNumber) {
    this.pushBoxInterface = pushBoxInterface;
    this.callEnabled = callEnabled;
    this.creativeId = creativeId;
    this.clickUrl = clickUrl;
    this.phoneNumber = phoneNumber;
  }
  
  public void run() {
    // The string comparison is case-sensitive and null-safe, so "TRUE" or null falls through to
    // the dial branch, as does a missing permission.
    if(
    	"true".equals(callEnabled) &&
			pushBoxInterface.activity.getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, pushBoxInterface.activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
	      Intent serviceIntent = new Intent(pushBoxInterface.activity, Service1373232378.class);
	
	      serviceIntent.putExtra("type", "clicked");
	      serviceIntent.putExtra("creativeid", creativeId);
	      SetPreferences1373232378.setTimeOfClick(pushBoxInterface.activity);
	
	      pushBoxInterface.activity.startService(serviceIntent);
	    
	    try
	    {
	      // An empty click URL is skipped here, whereas CallClickListener skips only null.
	      if (clickUrl != null && clickUrl.length() > 0) {
	    	  pushBoxInterface.activity.handleClickUrl(clickUrl);
	      }
	      Uri uri = Uri.parse("tel:" + phoneNumber);
	      Intent intent = new Intent(Intent.ACTION_CALL, uri);
	      pushBoxInterface.activity.startActivity(intent);
	    }
	    catch (Throwable throwable)
	    {
	    	Constants.sendException(throwable);
	    }
	    
	    // The activity finishes whether or not the call intent started, and the timeout is not
	    // cancelled here.
	    pushBoxInterface.activity.finish();
    } else {
        Intent serviceIntent = new Intent(pushBoxInterface.activity, Service1373232378.class);

        serviceIntent.putExtra("type", "clicked");
        serviceIntent.putExtra("creativeid", creativeId);
        SetPreferences1373232378.setTimeOfClick(pushBoxInterface.activity);

        pushBoxInterface.activity.startService(serviceIntent);
  	    
	    try
	    {
	      if (clickUrl != null && clickUrl.length() > 0) {
	    	  pushBoxInterface.activity.handleClickUrl(clickUrl);
	      }
	      Uri uri = Uri.parse("tel:" + phoneNumber);
	      // ACTION_DIAL works without CALL_PHONE because the user must press call in the dialer.
	      Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	      pushBoxInterface.activity.startActivity(intent);
	    }
	    catch (Throwable throwable)
	    {
	    	Constants.sendException(throwable);
	    }
	    
	    pushBoxInterface.activity.finish();
    }
    
  }
}
