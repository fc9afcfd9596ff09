/*
 * Runnable that hides the banner view with GONE, so the view also gives up its layout space.
 */
package com.mm1373232378.android;

import android.view.View;

class BannerHideRunnable implements Runnable {
	final BannerAdView1373232378 bannerView;
	
	BannerHideRunnable(BannerAdView1373232378 bannerView) {
		this.bannerView = bannerView;
	}
	
	@Override
	public void run() {
		bannerView.setVisibility(View.GONE);
	}
}
