/*
 * Runnable whose run does nothing; the banner view it holds is never read.
 */
package com.mm1373232378.android;

class NoOpRunnable implements Runnable {
	final BannerAdView1373232378 bannerView;
	
	NoOpRunnable(BannerAdView1373232378 bannerView) {
		this.bannerView = bannerView;
	}
  
  public void run() {
	  
  }
}
