package com.caltedex.bestclockwallpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorDialogPreferenceTest {
	private static final int RING_RADIUS = 84;
	private static final int CENTER_Y = 100;

	/**
	 * Depth first, matched by simple class name; the first ColorPickerView found wins, and null
	 * comes back when the dialog has none.
	 */
	private static View findRing(View v) {
		if (v.getClass().getSimpleName().equals("ColorPickerView")) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findRing(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The centre of the ring as it is drawn: half the root width, less half the stroke. */
	private static float centerX(View ring) {
		// getWidth() / 2 is integer division, so an odd width drops the half pixel before 16 is
		// taken off: 481 gives 240 - 16 = 224.
		return ring.getRootView().getWidth() / 2 - 16;
	}

	/** The ring as it is drawn now. */
	private static Bitmap drawn(View ring) {
		Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
		ring.draw(new Canvas(drawn));
		return drawn;
	}

	/** Drags on the ring to the point at this angle (radians, clockwise from the right) and lets go. */
	private static void drag(View ring, double angle) {
		// An angle of -π/2 gives x at the centre and y = CENTER_Y - 84, the top of the ring that
		// the first test checks is green.
		float x = centerX(ring) + (float) (RING_RADIUS * Math.cos(angle));
		float y = CENTER_Y + (float) (RING_RADIUS * Math.sin(angle));
		long t = SystemClock.uptimeMillis();
		// All three events share one time and one point, so there is no movement between down and
		// up.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			ring.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs work the click posted before the test reads preferences.
		shadowOf(dialog.getContext().getMainLooper()).idle();
	}

	private static AlertDialog open(settingspreference a, String key) {
		Screens.click(a, key);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void touchedColourIsPickedSavedAndSummarised() throws Exception {
		settingspreference a = Screens.openSettings();
		AlertDialog dialog = open(a, "pDialColor");
		View ring = findRing(dialog.getWindow().getDecorView());

		// the top of the ring is drawn green
		int top = drawn(ring).getPixel((int) centerX(ring), CENTER_Y - RING_RADIUS);
		assertEquals(255, Color.green(top));
		assertTrue(Color.red(top) < 8 && Color.blue(top) < 8);

		drag(ring, -Math.PI / 2);
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(Color.GREEN, PreferenceManager.getDefaultSharedPreferences(a).getInt("pDialColor", 0));
		assertEquals("0,255,0", a.findPreference("pDialColor").getSummary());
		Screens.back(a);
		// PARAMS stores alpha first, so "255,0,255,0" is opaque green, while the summary shows
		// only red, green and blue.
		assertEquals("255,0,255,0", tools.GetParam("pDialColor"));
	}

	@Test
	public void cancelBlendAndNothingPicked() throws Exception {
		Screens.prepareDatabase();
		tools.AddParam("pDialColor", "255,10,20,30");
		settingspreference a = Screens.openSettings();

		// OK with nothing picked persists nothing
		press(open(a, "pDialColor"), DialogInterface.BUTTON_POSITIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("pDialColor"));

		// Cancel after a pick keeps the old value
		AlertDialog dialog = open(a, "pDialColor");
		drag(findRing(dialog.getWindow().getDecorView()), -Math.PI / 2);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("pDialColor"));
		// and the ring reopens on the old value, which OK without a touch and Back keep too
		dialog = open(a, "pDialColor");
		View ring = findRing(dialog.getWindow().getDecorView());
		// The centre pixel shows the colour stored in PARAMS before the settings opened.
		assertEquals(Color.rgb(10, 20, 30), drawn(ring).getPixel((int) centerX(ring), CENTER_Y));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("pDialColor"));
		Screens.back(a);
		assertEquals("255,10,20,30", tools.GetParam("pDialColor"));

		// a quarter of the way from magenta (1/8 of the turn) to blue (2/8) blends the two
		dialog = open(a, "pDialColor");
		drag(findRing(dialog.getWindow().getDecorView()), 2 * Math.PI * 1.25 / 8);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Red falls from magenta's 255 towards blue's 0; a quarter of the way gives 255 × 3/4 ≈
		// 191, with green 0 and blue 255 throughout.
		assertEquals(Color.argb(255, 191, 0, 255),
				PreferenceManager.getDefaultSharedPreferences(a).getInt("pDialColor", 0));
	}
}
