/*
 * Robolectric tests of the banner view against a MockWebServer on port 18373. Each test queues one
 * answer, attaches a banner to an activity's window, waits for its worker and then runs what the
 * worker posted, checking rotation, click reporting, hiding on an empty list and what a failed
 * request leaves behind.
 */
package com.mm1373232378.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
	final Application app = RuntimeEnvironment.getApplication();
	final MockWebServer server = new MockWebServer();

	@Before
	public void startServer() throws Exception {
		server.start(18373);
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
	}

	// attaches a banner to a window and waits for its worker
	BannerAdView1373232378 attach(MockResponse answer) throws Exception {
		// The answer must be queued before attaching, since attaching starts the worker that makes
		// the request.
		server.enqueue(answer);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerAdView1373232378 banner = new BannerAdView1373232378(activity, null);
		activity.setContentView(banner);
		// Runs the attach, which starts the worker thread.
		shadowOf(Looper.getMainLooper()).idle();
		Thread worker;
		// Polls up to 100 times 50 ms until the worker is gone or has ended.
		for (int i = 0; i < 100 && (worker = banner.workerThread) != null && worker.isAlive(); i++)
			Thread.sleep(50);
		// Runs the update or hide runnable the worker posted.
		shadowOf(Looper.getMainLooper()).idle();
		return banner;
	}

	@Test
	public void showsEachBannerInTurn() throws Exception {
		BannerAdView1373232378 banner = attach(new MockResponse().setBody(
				"[{\"creativeid\":\"1\",\"text\":\"First\",\"url\":\"http://example.com/1\"},"
				+ "{\"creativeid\":\"2\",\"text\":\"Second\",\"url\":\"http://example.com/2\"}]"));

		assertEquals("/banner?package=" + AdLibraryTest.PACKAGE, server.takeRequest(5, TimeUnit.SECONDS).getPath());
		assertEquals("First", banner.getText().toString());
		// Advances exactly the 30 s rotation delay, which moves to the next banner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Second", banner.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("First", banner.getText().toString());

		// After two rotations the first banner shows again, so the click reports creative id 1 and
		// opens its url.
		banner.performClick();
		Intent report = shadowOf(app).getNextStartedService();
		assertEquals("clicked", report.getStringExtra("type"));
		assertEquals("1", report.getStringExtra("creativeid"));
		assertEquals("http://example.com/1", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void hidesWithoutBanners() throws Exception {
		assertEquals(View.GONE, attach(new MockResponse().setBody("[]")).getVisibility());
	}

	@Test
	public void failingRequestEndsTheWorker() throws Exception {
		BannerAdView1373232378 banner = attach(new MockResponse().setResponseCode(500));

		// A failing request clears the worker and leaves the view visible with no text.
		assertNull(banner.workerThread);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("", banner.getText().toString());
	}
}
