package com.caltedex.bestclockwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the activity that the manifest names as launcher and
 * prints the settings screen it shows, each preference's title and summary. Outside the test
 * pattern; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowSettings {
	@Test
	public void show() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		PreferenceActivity activity = (PreferenceActivity) Robolectric.buildActivity(launcher, launch)
				.setup().get();
		PreferenceScreen screen = activity.getPreferenceScreen();
		System.out.println(context.getString(R.string.app_name));
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			CharSequence summary = p.getSummary();
			String state = p instanceof CheckBoxPreference ? (((CheckBoxPreference) p).isChecked() ? " [x]" : " [ ]") : "";
			System.out.println(p.getTitle() + state + (summary == null ? "" : ": " + summary));
		}
	}
}
