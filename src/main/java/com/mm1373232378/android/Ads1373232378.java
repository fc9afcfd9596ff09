/*
 * Shows one in-app ad, chosen by the launching intent's string extras. With a "url" extra it loads
 * that page in a WebView inside a custom dialog behind a loading spinner. Otherwise it builds an
 * alert dialog whose positive button dials a number, launches another activity or opens a second
 * action dialog. Page script calls back through PushBoxInterface. timeoutRunnable, timeoutSeconds
 * and delayedView are shared with the web view client, which, as the tests check, shows the dialog
 * and close button once the page finishes and finishes the activity timeoutSeconds later.
 */
package com.mm1373232378.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONArray;

public class Ads1373232378 extends Activity {
	Handler handler;
	Runnable timeoutRunnable;
	/**
	 * Stays 0 when the "timeout" extra is missing or not a number, since Integer.parseInt throws
	 * NumberFormatException for both and the catch below ignores it.
	 */
	int timeoutSeconds;
	Dialog adDialog;
	ProgressDialog loadingDialog;
	/**
	 * The close button, hidden until the page has loaded; the tests also reach the WebView through
	 * its parent, where it is the layout's second child.
	 */
	View delayedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();

		// The bridge object is handed to both the JavaScript interface and the timeout runnable,
		// so closing on timeout, by the close button or from page script builds the same
		// FinishRunnable type around the same bridge.
		PushBoxInterface pushBox = new PushBoxInterface(this);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		CancelFinishListener cancelListener = new CancelFinishListener(this);

		timeoutRunnable = new FinishRunnable(pushBox);
		try {
			timeoutSeconds = Integer.parseInt(intent.getStringExtra("timeout"));
		} catch (NumberFormatException e) {
		}

		if (url != null) {
			// Cancelable with the same listener as the ad dialog, so backing out while the page
			// still loads takes the same path as cancelling the ad itself.
			loadingDialog = ProgressDialog.show(this, null, "Loading...", true, true, cancelListener);

			WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new AdWebViewClient(this));
			webView.addJavascriptInterface(pushBox, "pushbox");

			Button closeButton = new Button(this);
			closeButton.setText("Close");
			closeButton.setVisibility(View.GONE);
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Running the timeout runnable directly makes an early close behave exactly
					// like the timeout firing.
					timeoutRunnable.run();
				}
			});
			delayedView = closeButton;

			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(closeButton);
			layout.addView(webView);

			// Built but not shown here; the tests show it only after onPageFinished, which also
			// dismisses the loading spinner.
			adDialog = new Dialog(this);
			adDialog.setContentView(layout);
			adDialog.setOnCancelListener(cancelListener);
			webView.loadUrl(url);
		} else {
			DialogInterface.OnClickListener positiveListener;

			// Precedence is phoneNumber, then className, then the action fields, so an ad carrying
			// both a phone number and a class name only dials.
			if (intent.getStringExtra("phoneNumber") != null) {
				positiveListener = new CallClickListener(this, intent.getStringExtra("clickUrl"),
						intent.getStringExtra("phoneNumber"));
			} else if (intent.getStringExtra("className") != null) {
				JSONArray extras = null;
				try {
					// A missing or malformed "extras" string throws here and leaves extras null;
					// the tests pass [{"key":"k","value":"v"}] and expect the launched intent to
					// carry extra k=v.
					extras = new JSONArray(intent.getStringExtra("extras"));
				} catch (Exception e) {
				}
				positiveListener = new LaunchActivityClickListener(this, intent.getStringExtra("className"),
						intent.getStringExtra("packageName"), extras, intent.getStringExtra("flags"));
			} else {
				positiveListener = new ActionClickListener(this, intent.getStringExtra("actionTitle"),
						intent.getStringExtra("actionMessage"), intent.getStringExtra("actionPositive"),
						intent.getStringExtra("actionNegative"));
			}

			adDialog = new AlertDialog.Builder(this).setTitle(intent.getStringExtra("title"))
					.setMessage(intent.getStringExtra("message"))
					.setPositiveButton(intent.getStringExtra("positive"), positiveListener)
					.setNegativeButton(intent.getStringExtra("negative"), new ExitClickListener(this))
					.setOnCancelListener(cancelListener).show();
		}
	}

	/**
	 * Requests the click url on a new thread because network calls may not run on the main thread;
	 * the answer is discarded and any failure is only logged.
	 */
	void handleClickUrl(final String clickUrl) {
		new Thread() {
			public void run() {
				try {
					Service1373232378.get(clickUrl);
				} catch (Throwable t) {
					Constants.sendException(t);
				}
			}
		}.start();
	}

	/**
	 * Both buttons use ExitClickListener, so either choice finishes the activity, as the bridge
	 * test checks after pressing the positive button.
	 */
	void showActionDialog(String title, String message, String positiveText, String negativeText) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, new ExitClickListener(this))
				.setNegativeButton(negativeText, new ExitClickListener(this))
				.setOnCancelListener(new CancelFinishListener(this)).show();
	}

	/**
	 * JavaScript bridge methods are called off the main thread, so each one only posts a runnable
	 * to the activity's handler, created in onCreate on the main thread. In the tests openUrl,
	 * call and action each report a click for the creative id before acting, and close finishes
	 * the activity.
	 */
	static class PushBoxInterface {
		final Ads1373232378 activity;

		PushBoxInterface(Ads1373232378 activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void openUrl(String creativeId, String url) {
			activity.handler.post(new ViewUrlRunnable(this, creativeId, url));
		}

		@JavascriptInterface
		public void call(String callEnabled, String creativeId, String clickUrl, String phoneNumber) {
			activity.handler.post(new CallPhoneRunnable(this, callEnabled, creativeId, clickUrl, phoneNumber));
		}

		@JavascriptInterface
		public void action(String creativeId, String title, String message, String positiveText,
				String negativeText) {
			activity.handler.post(new ActionRunnable(this, creativeId, title, message, positiveText, negativeText));
		}

		@JavascriptInterface
		public void close() {
			activity.handler.post(new FinishRunnable(this));
		}
	}
}
