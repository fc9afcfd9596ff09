/*
 * Robolectric tests of MainActivity through what it shows and starts. At start the toggle is off,
 * the image is no2, the available bar is within 28..91, the actual bar is below it and a "start"
 * report is sent. A tap shows a progress dialog; a few seconds later it closes with a toast and
 * the toggle's new state is kept in the package-named preferences. After the wait the app asks for
 * a rating, then for more apps, then requests in-app ads.
 */
package us.talvovan.speedup.booster.boost.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Same preferences file the activity uses; the tests set its keys to choose the starting
	 * state.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// taps the toggle, checks the progress dialog's title and waits for WaitingThread's 9 s
	private void tapAndWait(MainActivity activity, String title) throws InterruptedException {
		activity.findViewById(R.id.toggleButton1).performClick();
		waitOut(title);
	}

	private void waitOut(String title) throws InterruptedException {
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(progress).getTitle());
		// Polls up to 150 times 100 ms, idling the main looper each time so the completion posted
		// from the waiting thread runs; it stops once a toast appears.
		for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}

	private List<String> startedServiceTypes() {
		List<String> types = new ArrayList<String>();
		// Drains the recorded service starts, so later calls see only new ones.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;)
			types.add(intent.getStringExtra("type"));
		return types;
	}

	private int image(MainActivity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	private int progress(MainActivity activity, int id) {
		return ((ProgressBar) activity.findViewById(id)).getProgress();
	}

	private AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsNotBoostedAndReportsTheStart() {
		MainActivity activity = start();

		assertFalse(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
		assertEquals(R.drawable.no2, image(activity));
		int available = progress(activity, R.id.progressBar2);
		assertTrue(available >= 28 && available <= 91);
		assertTrue(progress(activity, R.id.progressBar1) < available);
		assertEquals("[start]", startedServiceTypes().toString());
	}

	@Test
	public void boostCompletesAfterTheWait() throws Exception {
		MainActivity activity = start();

		tapAndWait(activity, "Increasing speed...");
		assertEquals("Boosting completed!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ok2, image(activity));
		assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
		assertEquals(progress(activity, R.id.progressBar2), progress(activity, R.id.progressBar1));
		// A fresh activity starts checked, showing the boosted state survived in the preferences.
		assertTrue(((ToggleButton) start().findViewById(R.id.toggleButton1)).isChecked());
	}

	@Test
	public void rotatingDuringTheWaitHandsItToTheNewScreen() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.toggleButton1).performClick();
		Dialog old = ShadowDialog.getLatestDialog();

		// Recreating mid-wait dismisses the old dialog, shows a new one and still completes on the
		// new screen.
		controller.recreate();
		assertFalse(old.isShowing());
		assertNotSame(old, ShadowDialog.getLatestDialog());
		waitOut("Increasing speed...");
		assertEquals("Like this app?", shadowOf(latestAlert()).getTitle());
	}

	@Test
	public void secondTapReversesTheBoost() throws Exception {
		// Starting with "dassssas" true makes the activity start boosted, so the tap reverses.
		prefs.edit().putBoolean("dassssas", true).commit();
		MainActivity activity = start();

		tapAndWait(activity, "Reversing...");
		assertEquals("All changes have been reversed!", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.no2, image(activity));
	}

	@Test
	public void firstAsksForARating() throws Exception {
		MainActivity activity = start();

		tapAndWait(activity, "Increasing speed...");
		AlertDialog question = latestAlert();
		assertEquals("Like this app?", shadowOf(question).getTitle());
		// Drains the start report so only the neutral button's request is counted.
		startedServiceTypes();
		click(question, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("[inapp]", startedServiceTypes().toString());
		assertFalse(prefs.getBoolean("clicked???", false));

		// Reshown because the neutral click dismissed it.
		question.show();
		click(question, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + app.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("clicked???", false));
	}

	@Test
	public void onceRatedOffersMoreApps() throws Exception {
		prefs.edit().putBoolean("clicked???", true).commit();
		MainActivity activity = start();

		tapAndWait(activity, "Increasing speed...");
		AlertDialog question = latestAlert();
		assertEquals("Want more apps?", shadowOf(question).getTitle());
		click(question, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:" + MainActivity.dev,
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("clicked???2", false));
	}

	@Test
	public void onceAnsweredShowsAds() throws Exception {
		prefs.edit().putBoolean("clicked???", true).putBoolean("clicked???2", true).commit();
		MainActivity activity = start();
		startedServiceTypes();

		tapAndWait(activity, "Increasing speed...");
		// With both questions answered no dialog remains open, and only an in-app ad is requested.
		assertTrue(latestAlert() == null || !latestAlert().isShowing());
		assertEquals("[inapp]", startedServiceTypes().toString());
	}
}
