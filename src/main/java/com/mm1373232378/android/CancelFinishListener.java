/*
 * When the dialog is cancelled, dismisses the ad dialog, ignoring any error that raises, and then
 * always finishes the activity.
 */
package com.mm1373232378.android;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
  final Ads1373232378 activity;
  
  CancelFinishListener(Ads1373232378 activity) {
    this.activity = activity;
  }
  
  public void onCancel(DialogInterface dialogInterface) {
    try {
      if (activity.adDialog != null)
        activity.adDialog.dismiss();

    }
    catch (Throwable throwable) {
    }
    
    activity.finish();
  }
}
