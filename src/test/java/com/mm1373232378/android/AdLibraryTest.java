/*
 * Robolectric tests of the ad library against a MockWebServer on fixed port 18373, which address()
 * must resolve to for the asserted paths to arrive. Started services and activities are only
 * recorded by the application shadow, so tests pull them back out, check their extras and run the
 * service by hand when its request matters. Web ads are driven by calling the WebView client and
 * bridge directly, and dialogs by clicking their buttons and idling the main looper.
 */
package com.mm1373232378.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
	static final String PACKAGE = "us.talvovan.speedup.booster.boost.free";
	final Application app = RuntimeEnvironment.getApplication();
	final MockWebServer server = new MockWebServer();

	@Before
	public void startServer() throws Exception {
		((QueueDispatcher) server.getDispatcher()).setFailFast(true);
		server.start(18373);
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
	}

	// runs the service with the intent that was started, as Android would, and waits for its thread
	static void runService(Intent intent) throws InterruptedException {
		// startCommand hands the intent to the IntentService worker thread; the loop then polls up
		// to 100 times 50 ms, about 5 s, until the service stops itself.
		Service1373232378 service = Robolectric.buildIntentService(Service1373232378.class, intent).create()
				.startCommand(0, 1).get();
		for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++)
			Thread.sleep(50);
	}

	String path() throws InterruptedException {
		// takeRequest returns null after 5 s without a request, so a missing request fails the
		// test with a NullPointerException.
		return server.takeRequest(5, TimeUnit.SECONDS).getPath();
	}

	Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Every click in these tests uses creative id 9.
	 */
	Intent nextClickReport() {
		Intent report = shadowOf(app).getNextStartedService();
		assertEquals("clicked", report.getStringExtra("type"));
		assertEquals("9", report.getStringExtra("creativeid"));
		return report;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * fields alternate key and value; an odd count would index past the array.
	 */
	static Ads1373232378 ad(String... fields) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ads1373232378.class);
		for (int i = 0; i < fields.length; i += 2)
			intent.putExtra(fields[i], fields[i + 1]);
		return Robolectric.buildActivity(Ads1373232378.class, intent).setup().get();
	}

	Ads1373232378 webAd() {
		return ad("creativeid", "9", "url", server.url("/page").toString());
	}

	static WebView webView(Ads1373232378 ads) {
		// Finds the WebView as the second child of the layout that holds the close button.
		return (WebView) ((ViewGroup) ads.delayedView.getParent()).getChildAt(1);
	}

	static Ads1373232378.PushBoxInterface bridge(Ads1373232378 ads) {
		return (Ads1373232378.PushBoxInterface) shadowOf(webView(ads)).getJavascriptInterface("pushbox");
	}

	static AlertDialog clickLatest(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		idle();
		return dialog;
	}

	static ShadowAlertDialog latestAlert() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
	}

	@Test
	public void startIsReported() throws Exception {
		MiniMob1373232378.start(app);

		runService(shadowOf(app).getNextStartedService());
		assertEquals("/start?package=" + PACKAGE, path());
	}

	@Test
	public void inAppAdOpensTheAdScreenWithItsFields() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"title\":\"Hello\",\"timeout\":5}"));
		// The second, empty answer makes the second run start no activity.
		server.enqueue(new MockResponse().setBody(""));
		MiniMob1373232378.showInAppAd(app);
		Intent request = shadowOf(app).getNextStartedService();

		runService(request);
		assertEquals("/inapp?package=" + PACKAGE, path());
		Intent ad = nextActivity();
		assertEquals(Ads1373232378.class.getName(), ad.getComponent().getClassName());
		assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("Hello", ad.getStringExtra("title"));
		assertEquals("5", ad.getStringExtra("timeout"));

		runService(request);
		assertNull(nextActivity());
	}

	@Test
	public void webAdShowsWhenLoadedAndClosesOnTimeoutOrLink() throws Exception {
		String url = server.url("/page").toString();
		Ads1373232378 ads = ad("url", url, "timeout", "5");
		WebView webView = webView(ads);

		assertTrue(ads.loadingDialog.isShowing());
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertFalse(ads.adDialog.isShowing());

		// Robolectric loads no real page, so the test calls onPageFinished itself.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		assertTrue(ads.adDialog.isShowing());
		assertEquals(View.VISIBLE, ads.delayedView.getVisibility());
		assertFalse(ads.loadingDialog.isShowing());
		// Idling 4 s and then 1 s brackets the 5 s timeout: not finishing before, finishing after.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(ads.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ads.isFinishing());

		ads = webAd();
		webView = webView(ads);
		// A link followed inside the page is opened as a separate activity and the ad finishes.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/link"));
		assertEquals("http://example.com/link", nextActivity().getDataString());
		assertTrue(ads.isFinishing());
	}

	@Test
	public void bridgeOpensCallsActsAndCloses() throws Exception {
		Ads1373232378 ads = webAd();
		bridge(ads).openUrl("9", "http://example.com/open");
		idle();
		nextClickReport();
		assertEquals("http://example.com/open", nextActivity().getDataString());
		assertTrue(ads.isFinishing());

		ads = webAd();
		bridge(ads).call("true", "9", server.url("/track").toString(), "555");
		idle();
		nextClickReport();
		assertEquals("/track", path());
		Intent call = nextActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555", call.getDataString());
		assertTrue(ads.isFinishing());

		ads = webAd();
		// With callEnabled "false" the number goes to the dialer as ACTION_DIAL instead of being
		// called directly.
		bridge(ads).call("false", "9", "", "555");
		idle();
		nextClickReport();
		assertEquals(Intent.ACTION_DIAL, nextActivity().getAction());
		assertTrue(ads.isFinishing());

		ads = webAd();
		bridge(ads).action("9", "Title", "Message", "Yes", "No");
		idle();
		nextClickReport();
		assertEquals("Title", latestAlert().getTitle());
		assertEquals("Message", latestAlert().getMessage());
		// Pressing the action dialog's positive button finishes the ad; the negative button's text
		// is checked too.
		assertEquals("No", clickLatest(DialogInterface.BUTTON_POSITIVE)
				.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertTrue(ads.isFinishing());

		ads = webAd();
		bridge(ads).close();
		idle();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void dialogAdPositiveButtonFollowsTheAdsFields() throws Exception {
		Ads1373232378 ads = ad("creativeid", "9", "title", "Title", "message", "Message", "positive", "Call",
				"phoneNumber", "555", "clickUrl", server.url("/track").toString());
		assertEquals("Title", latestAlert().getTitle());
		assertEquals("Message", latestAlert().getMessage());
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		nextClickReport();
		assertEquals("/track", path());
		assertEquals("tel:555", nextActivity().getDataString());
		assertTrue(ads.isFinishing());

		ads = ad("creativeid", "9", "positive", "Open", "className", "com.example.Target", "packageName",
				"com.example", "extras", "[{\"key\":\"k\",\"value\":\"v\"}]", "flags", "268435456");
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		nextClickReport();
		Intent launched = nextActivity();
		assertEquals("com.example/com.example.Target", launched.getComponent().flattenToString());
		assertEquals("v", launched.getStringExtra("k"));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.getFlags());
		assertTrue(ads.isFinishing());

		// From here starting an unresolvable activity throws, yet the click is still reported and
		// the ad still finishes.
		shadowOf(app).checkActivities(true);
		ads = ad("creativeid", "9", "positive", "Open", "className", "com.example.Target", "packageName", "com.example");
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		nextClickReport();
		assertTrue(ads.isFinishing());

		ads = ad("creativeid", "9", "positive", "More", "actionTitle", "Action", "actionMessage", "Text");
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		nextClickReport();
		assertEquals("Action", latestAlert().getTitle());
		assertEquals("Text", latestAlert().getMessage());
	}

	@Test
	public void dialogAdClosesOnNegativeButtonAndBack() {
		Ads1373232378 ads = ad("title", "Title", "negative", "Later");
		clickLatest(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ads.isFinishing());

		ads = ad("title", "Title");
		// Back cancels the alert, which finishes the activity like the negative button.
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void clickReportReachesTheServerAndStoresItsTime() throws Exception {
		ad("creativeid", "9", "title", "Title", "positive", "More", "actionTitle", "Action");
		clickLatest(DialogInterface.BUTTON_POSITIVE);

		runService(nextClickReport());
		String path = path();
		assertTrue(path, path.startsWith("/clicked?package=" + PACKAGE + "&"));
		assertTrue(path, path.contains("&creativeid=9") && path.contains("&title=Title")
				&& path.contains("&actionTitle=Action"));
		// The click report stored a click time above 0 before reaching the server.
		assertTrue(app.getSharedPreferences("mm1373232378", Context.MODE_PRIVATE).getLong("timeOfClick", 0) > 0);
	}
}
