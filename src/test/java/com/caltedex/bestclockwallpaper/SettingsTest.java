/*
 * Tests the settings activity against the PARAMS store in tools. Values seeded with tools.AddParam
 * before the activity opens show up as values, summaries and check states; edits reach PARAMS only
 * when Back is pressed. Screens.prepareDatabase must run before any AddParam so the table exists.
 * Check flags come in two kinds: for some, "1" means hidden and is shown unchecked. The image
 * preference is served by the Gallery provider below, which answers media queries with a made-up
 * path. The rate, share and city-list rows are checked through the intents they start.
 */
package com.caltedex.bestclockwallpaper;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static CheckBoxPreference box(settingspreference a, String key) {
		return (CheckBoxPreference) a.findPreference(key);
	}

	private static String summary(settingspreference a, String key) {
		// String.valueOf turns a null summary into "null", so a missing summary fails as a plain
		// mismatch.
		return String.valueOf(a.findPreference(key).getSummary());
	}

	@Test
	public void launcherOpensSettingsFromFreshDatabase() throws Exception {
		settingspreference a = Screens.openSettings();

		// Launching the app is expected to create the database file under external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "BestClockWallpaper/bcw").isFile());
		assertEquals("0", ((ListPreference) a.findPreference("pTickType")).getValue());
		assertEquals("Tick", summary(a, "pTickType"));
		// Colours are stored as four comma-separated fields, while the summary shows only the last
		// three; the stored "0,247,150,70" is summarised as "247,150,70".
		assertEquals("247,150,70", summary(a, "pDialColor"));
		assertEquals("155,187,89", summary(a, "pDayNumberColor"));
		assertTrue(box(a, "pShowTopBigDate").isChecked());
		assertFalse(box(a, "pShowImage").isChecked());
	}

	@Test
	public void opensWithStoredValues() throws Exception {
		// Must precede the AddParam calls, because they write into the table this prepares.
		Screens.prepareDatabase();
		tools.AddParam("pTickType", "1");
		tools.AddParam("pNumberType", "02");
		tools.AddParam("pFontType", "2");
		tools.AddParam("pDialColor", "0,1,2,3");
		tools.AddParam("pDayNumberColor", "0,9,8,7");
		// One field is not a number, and the summary shows a whole fallback colour, not a
		// part-parsed one.
		tools.AddParam("pHourHandColor", "0,red,2,3");
		tools.AddParam("pLogoText", "Hello");
		tools.AddParam("pImage", "/pictures/a.png");
		// inverted flags: "1" is hidden
		tools.AddParam("pShowBattery", "1");
		tools.AddParam("pRandomColor", "0");
		// non-inverted flags: "1" is shown
		tools.AddParam("pShowImage", "1");
		tools.AddParam("pShoWorldclock", "1");
		tools.AddParam("pShoDigitalClock", "0");

		settingspreference a = Screens.openSettings();

		assertEquals("Continuous", summary(a, "pTickType"));
		assertEquals("Letters", summary(a, "pNumberType"));
		assertEquals("2", ((ListPreference) a.findPreference("pFontType")).getValue());
		assertEquals("1,2,3", summary(a, "pDialColor"));
		assertEquals("9,8,7", summary(a, "pDayNumberColor"));
		assertEquals("128,100,162", summary(a, "pHourHandColor"));
		assertEquals("Hello", summary(a, "pLogoText"));
		// The image preference keeps the raw path in the activity's image field rather than in a
		// summary.
		assertEquals("/pictures/a.png", a.image);
		assertFalse(box(a, "pShowBattery").isChecked());
		assertTrue(box(a, "pRandomColor").isChecked());
		assertTrue(box(a, "pShowImage").isChecked());
		assertTrue(box(a, "pShoWorldclock").isChecked());
		assertFalse(box(a, "pShoDigitalClock").isChecked());
	}

	@Test
	public void backSavesEveryPreference() throws Exception {
		// Edits go through the preference objects, and pImagePeriod only through shared
		// preferences, yet all of them reach PARAMS on Back.
		settingspreference a = Screens.openSettings();
		((ListPreference) a.findPreference("pNumberType")).setValue("3");
		((EditTextPreference) a.findPreference("pLogoText")).setText("Noon");
		box(a, "pShowBattery").setChecked(false);
		box(a, "pShowImage").setChecked(true);
		box(a, "pShoWorldclock").setChecked(true);
		PreferenceManager.getDefaultSharedPreferences(a).edit().putString("pImagePeriod", "25").commit();
		ColorDialogPreference day = (ColorDialogPreference) a.findPreference("pDayNumberColor");
		// Setting the channel fields directly stands in for a pick, and the first stored field
		// stays 0, which gives "0,9,8,7".
		day.r_color = 9;
		day.g_color = 8;
		day.b_color = 7;

		Screens.back(a);

		assertTrue(a.isFinishing());
		assertEquals("3", tools.GetParam("pNumberType"));
		assertEquals("Noon", tools.GetParam("pLogoText"));
		assertEquals("1", tools.GetParam("pShowBattery"));
		// pShowTopBigDate was checked at launch and is saved as "0": for inverted flags, checked
		// stores "0" and unchecked stores "1", as pShowBattery shows.
		assertEquals("0", tools.GetParam("pShowTopBigDate"));
		assertEquals("1", tools.GetParam("pShowImage"));
		assertEquals("1", tools.GetParam("pShoWorldclock"));
		// Untouched non-inverted flags are saved too, with unchecked stored as "0".
		assertEquals("0", tools.GetParam("pShoDigitalClock"));
		assertEquals("25", tools.GetParam("pImagePeriod"));
		assertEquals("0,9,8,7", tools.GetParam("pDayNumberColor"));
		assertEquals("0,247,150,70", tools.GetParam("pDialColor"));

		// A second launch reads PARAMS back; the stored "3" shows as the Characters entry.
		settingspreference again = Screens.openSettings();
		assertEquals("Characters", summary(again, "pNumberType"));
		assertEquals("Noon", summary(again, "pLogoText"));
		assertFalse(box(again, "pShowBattery").isChecked());
		assertTrue(box(again, "pShoWorldclock").isChecked());
		assertEquals("9,8,7", summary(again, "pDayNumberColor"));
	}

	/** Answers the gallery's query for a picked image with its file path. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The caller's projection becomes the cursor's columns, so whichever column the
			// activity asks for holds the path. The URI's last segment names the file, so .../42
			// yields "/pictures/42.jpg".
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "/pictures/" + uri.getLastPathSegment() + ".jpg" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void imagePickIsSavedAndCancelKeepsOldPath() throws Exception {
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
		Screens.prepareDatabase();
		tools.AddParam("pImage", "/pictures/old.jpg");
		settingspreference a = Screens.openSettings();
		ShadowActivity shadow = shadowOf(a);

		Screens.click(a, "pImage");
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A cancelled pick leaves the stored path in place.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("/pictures/old.jpg", a.image);
		// so does a pick that no provider answers
		Screens.click(a, "pImage");
		pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
		assertEquals("/pictures/old.jpg", a.image);

		Screens.click(a, "pImage");
		pick = shadow.getNextStartedActivityForResult().intent;
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// The picked path is saved to PARAMS only when Back is pressed.
		Screens.back(a);
		assertEquals("/pictures/42.jpg", tools.GetParam("pImage"));
	}

	@Test
	public void rateOpensMarketOrElseTheWebAddress() throws Exception {
		settingspreference a = Screens.openSettings();
		// Without activity checks, the store intent is recorded even though nothing handles it.
		Screens.click(a, "pRate");
		assertEquals("market://details?id=com.caltedex.bestclockwallpaper",
				shadowOf(a).getNextStartedActivity().getDataString());

		// no app takes market://, a browser takes the web address
		shadowOf(a.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.caltedex.bestclockwallpaper"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// With activity checks on, the market intent cannot start, and only the registered browser
		// resolves the web intent, so the web address is what starts.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
		Screens.click(a, "pRate");
		assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
	}

	@Test
	public void shareSendsText() throws Exception {
		settingspreference a = Screens.openSettings();
		Screens.click(a, "pShare");
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		// The shared text is only required to contain the package name.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("bestclockwallpaper"));
	}

	@Test
	public void cityListOpensCountries() throws Exception {
		settingspreference a = Screens.openSettings();
		Screens.click(a, "pCountryList");
		assertEquals(Countries.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
