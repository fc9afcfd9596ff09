/*
 * Runnable that cancels the activity's pending timeoutRunnable and then finishes the activity.
 * Because the handler is used without a check, it must be non-null here.
 */
package com.mm1373232378.android;

class FinishRunnable implements Runnable {
  final Ads1373232378.PushBoxInterface pushBoxInterface;
  
  FinishRunnable(Ads1373232378.PushBoxInterface pushBoxInterface) {
    this.pushBoxInterface = pushBoxInterface;
  }
  
  public void run() {
	  pushBoxInterface.activity.handler.removeCallbacks(pushBoxInterface.activity.timeoutRunnable);
    pushBoxInterface.activity.finish();
  }
}
