package com.caltedex.bestclockwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: start from the launcher, tap a preference, press Back. */
final class Screens {
	private Screens() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity that the manifest names as launcher, created, started and resumed. */
	static Activity openLauncher() throws ClassNotFoundException {
		// The launcher comes from the manifest, so openSettings fails with a ClassCastException if
		// that activity is not settingspreference.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static settingspreference openSettings() throws ClassNotFoundException {
		return (settingspreference) openLauncher();
	}

	/** Sets the database up the way the start does, so that PARAMS can be filled before it runs. */
	static void prepareDatabase() throws Exception {
		// False leaves an existing database file in place, as ToolsTest checks, so a test can
		// prepare PARAMS before the launcher opens.
		tools.CopyDataBase(false, app());
		tools.CreateDB(app());
	}

	/** Taps the row of the preference with this key in the settings list. */
	static void click(PreferenceActivity activity, String key) {
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the preference object, not by key.
			if (adapter.getItem(i) == activity.findPreference(key)) {
				list.performItemClick(null, i, adapter.getItemId(i));
				shadowOf(activity.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row for " + key);
	}

	static void back(Activity activity) {
		// Only ACTION_DOWN is sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
