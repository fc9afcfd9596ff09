/*
 * Dialog button handler that only finishes the ad activity, whichever button was pressed, just as
 * ExitClickListener does.
 */
package com.mm1373232378.android;

import android.content.DialogInterface;

class FinishClickListener2 implements DialogInterface.OnClickListener {
  final Ads1373232378 activity;
  
  FinishClickListener2(Ads1373232378 activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialogInterface, int which) {
    activity.finish();
  }
}
