/*
 * Builds MainActivity under Robolectric with native graphics, draws its laid-out window into an
 * ARGB bitmap saved as target/screen.png, and prints the toggle state, both progress values and
 * the image's resource name. It runs as a test method but, as its class comment says, is not part
 * of the test run.
 */
package us.talvovan.speedup.booster.boost.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start (not part of the test run): Robolectric, its host here, starts MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// Uses the window size after setup's layout; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// Gives the drawable's resource id, printed below as its entry name such as ok2 or no2.
		int image = shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
		System.out.println("Boost toggle: " + (((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked() ? "on" : "off")
				+ "; actual: " + ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress()
				+ "; available: " + ((ProgressBar) activity.findViewById(R.id.progressBar2)).getProgress()
				+ "; image: " + activity.getResources().getResourceEntryName(image)
				+ "; window drawn to target/screen.png");
	}
}
