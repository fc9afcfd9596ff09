/*
 * Dialog button handler that finishes the ad activity for any button, without reporting a click or
 * cancelling the timeout.
 */
package com.mm1373232378.android;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
  final Ads1373232378 activity;
  
  ExitClickListener(Ads1373232378 activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialogInterface, int which) {
    activity.finish();
  }
}
