/*
 * A TextView that, once attached to a window, fetches the banner list on a worker thread and then
 * cycles through it on the main thread every 30 seconds. The worker fills banners before posting
 * to the view, and the list is read only from the main thread afterwards. A click reports the
 * shown banner's creative id to the service, stores the click time and opens the banner's url.
 */
package com.mm1373232378.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.ArrayList;

public class BannerAdView1373232378 extends TextView implements View.OnClickListener {
	Thread workerThread;
	final ArrayList<BannerAd> banners = new ArrayList<BannerAd>();
	/**
	 * -1 means no banner has been shown yet, which makes onClick ignore taps until the first
	 * update.
	 */
	int current = -1;

	public BannerAdView1373232378(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The guard keeps a second attach from starting a second fetch while a worker exists.
		if (workerThread == null) {
			workerThread = new Thread() {
				public void run() {
					loadBanners();
				}
			};
			workerThread.setUncaughtExceptionHandler(new BannerExceptionHandler(this));
			workerThread.start();
		}
	}

	// runs on workerThread; a failure ends it through its BannerExceptionHandler
	void loadBanners() {
		try {
			JSONArray array = new JSONArray(Service1373232378.get(Service1373232378.address(getContext(), "banner")));

			for (int i = 0; i < array.length(); i++)
				banners.add(new BannerAd(array.getJSONObject(i)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// An empty list hides the view instead of updating, since updateBanner takes the index
		// modulo the list size and would divide by zero.
		post(banners.isEmpty() ? new BannerHideRunnable(this) : new BannerUpdateRunnable(this));
	}

	void updateBanner() {
		// With two banners current goes -1, 0, 1, 0, so the text alternates First, Second, First
		// as the test checks.
		current = (current + 1) % banners.size();
		setText(banners.get(current).text);
		// Each update schedules the next one, so rotation continues without any loop.
		postDelayed(new BannerUpdateRunnable(this), 30000);
	}

	public void onClick(View v) {
		if (current < 0)
			return;

		BannerAd banner = banners.get(current);
		Intent serviceIntent = new Intent(getContext(), Service1373232378.class);

		serviceIntent.putExtra("type", "clicked");
		serviceIntent.putExtra("creativeid", banner.creativeid);
		// The click time is stored before the report starts the service.
		SetPreferences1373232378.setTimeOfClick(getContext());
		getContext().startService(serviceIntent);

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
}
