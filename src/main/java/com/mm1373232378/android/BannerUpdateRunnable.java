/*
 * Runnable that calls updateBanner on the banner view, so an update can be posted.
 */
package com.mm1373232378.android;

class BannerUpdateRunnable implements Runnable {
	final BannerAdView1373232378 bannerView;
	
	BannerUpdateRunnable(BannerAdView1373232378 bannerView) {
		this.bannerView = bannerView;
	}
  
  public void run() {
	  bannerView.updateBanner();
  }
}
