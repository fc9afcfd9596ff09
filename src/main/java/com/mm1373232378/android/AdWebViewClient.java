/*
 * WebView callbacks for the ad activity. When a page finishes, it shows the ad dialog, arms the
 * timeout, reveals the delayed view and closes the loading dialog. When the page navigates, it
 * hands the URL to another app and finishes the activity.
 */
package com.mm1373232378.android;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	final Ads1373232378 activity;
	
	AdWebViewClient(Ads1373232378 activity) {
		this.activity = activity;
	}
	
	public void onPageFinished(WebView webView, String url) {
	    if (activity.adDialog!=null) {
	    	activity.adDialog.show();
	        // schedule the timeout, given in seconds
	        if (activity.timeoutSeconds>0) {
	        	// Scheduling uses uptime in milliseconds. For example, timeoutSeconds 5 posts
	        	// timeoutRunnable 5000 ms from now, and a value of 0 or less schedules nothing.
	        	activity.handler.postAtTime(activity.timeoutRunnable, SystemClock.uptimeMillis()+activity.timeoutSeconds*1000);
	        }
	    }
	    
	    // The handler check also gates the delayed view, so with no handler the view stays hidden.
	    if (activity.handler!=null && activity.delayedView!=null)
	    	activity.delayedView.setVisibility(View.VISIBLE);
	    
	    try {
			if (activity.loadingDialog!=null)
				activity.loadingDialog.dismiss();
		} catch (Exception e) {
			Constants.sendException(e);
		}
	    
		super.onPageFinished(webView, url);
	}
	
	/**
	 * Returning true stops the WebView from loading the URL itself. Returning false after a failed
	 * launch lets the page load inside the WebView.
	 */
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
	    boolean success = true;
	    
	    try {
			if (activity.loadingDialog!=null)
				activity.loadingDialog.dismiss();
			
		} catch (Exception e) {
			Constants.sendException(e);
		}

	    try
	    {
	      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      activity.startActivity(intent);
	      // The activity finishes only if startActivity did not throw; on failure it stays open.
	      activity.finish();
	    } catch(Throwable t) {
	    	Constants.sendException(t);
	    	success = false;
	    }
	    
		return success;
	}
}
