package com.caltedex.bestclockwallpaper;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: opens the activity that the manifest names as launcher and
 * prints the settings screen it shows, each preference's title, check state and summary. Outside
 * the test pattern; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowSettings {
	@Test
	public void show() throws Exception {
		PreferenceActivity activity = (PreferenceActivity) Screens.openLauncher();
		PreferenceScreen screen = activity.getPreferenceScreen();
		System.out.println(activity.getString(R.string.app_name));
		// getPreference gives direct children only, so a category prints as one line without the
		// preferences inside it.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			CharSequence summary = p.getSummary();
			String state = p instanceof CheckBoxPreference ? (((CheckBoxPreference) p).isChecked() ? " [x]" : " [ ]") : "";
			// A null summary prints the title alone, with no colon.
			System.out.println(p.getTitle() + state + (summary == null ? "" : ": " + summary));
		}
	}
}
