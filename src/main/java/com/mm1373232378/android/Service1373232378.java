/*
 * Handles each queued intent on the IntentService worker thread by requesting the endpoint named
 * by its "type" extra with all other extras as query parameters. For "inapp" with a non-blank
 * answer, the answer's JSON fields become string extras of an Ads1373232378 launch. address and
 * get are also used by the banner view and the ad activity.
 */
package com.mm1373232378.android;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class Service1373232378 extends IntentService {
	public Service1373232378() {
		super("Service1373232378");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String type = intent.getStringExtra("type");
			// A click report with creativeid 9 requests /clicked?package=<package>&creativeid=9
			// plus its other extras, in the bundle's key order.
			String answer = get(address(this, type) + query(intent.getExtras()));

			// A blank answer means no ad is available and nothing is shown.
			if ("inapp".equals(type) && answer.trim().length() > 0) {
				JSONObject ad = new JSONObject(answer);
				Intent adIntent = new Intent(this, Ads1373232378.class);

				// Needed because the activity is started from a service context, not from an
				// activity.
				adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				for (Iterator<String> keys = ad.keys(); keys.hasNext();) {
					String key = keys.next();
					// getString turns non-string values into text, so {"timeout":5} arrives as the
					// extra "5".
					adIntent.putExtra(key, ad.getString(key));
				}
				startActivity(adIntent);
			}
		} catch (Throwable t) {
			// Every failure, network or JSON, is logged and swallowed, so the service never
			// crashes on a bad answer.
			Constants.sendException(t);
		}
	}

	private static String query(Bundle extras) throws IOException {
		StringBuilder query = new StringBuilder();

		for (String key : extras.keySet()) {
			if (!"type".equals(key))
				query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(extras.get(key)), "UTF-8"));
		}
		return query.toString();
	}

	// <server><type>?package=<app package>, the server's address being the manifest's meta-data
	static String address(Context context, String type) throws Exception {
		return context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("com.mm1373232378.android.SERVER")
				+ type + "?package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
	}

	static String get(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];

		try {
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		} finally {
			in.close();
		}
		// Always decodes the body as UTF-8, whatever the response headers say.
		return out.toString("UTF-8");
	}
}
