/*
 * When a thread using this handler dies from an uncaught exception, clears the banner view's
 * workerThread reference and drops the exception.
 */
package com.mm1373232378.android;

class BannerExceptionHandler implements Thread.UncaughtExceptionHandler {
	final BannerAdView1373232378 bannerView;
	
	BannerExceptionHandler(BannerAdView1373232378 bannerView) {
		this.bannerView = bannerView;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		bannerView.workerThread=null;
	}
}
