/*
 * Tests the city list activity as the user reaches it: settings is launched, its city-list
 * preference is tapped, and the intent that tap started is replayed to build the list activity.
 * Helpers read the rows back from the list's adapter as city objects, so each check sees the list
 * after any filtering. The tests cover row order and content, filtering from the search field,
 * storing a check or uncheck in the database, and Back. The selection test reads back through
 * tools.GetSelectedCities and a second open, so its results depend on the database that the
 * earlier open left in place.
 */
package com.caltedex.bestclockwallpaper;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

	/** Opens the city list from the settings screen, as the app does. */
	private static Countries open() throws Exception {
		settingspreference settings = Screens.openSettings();
		Screens.click(settings, "pCountryList");
		// Building from the intent that settings actually started gives the list activity the same
		// extras the app would send; setup then creates, starts and resumes it.
		return Robolectric.buildActivity(Countries.class, shadowOf(settings).getNextStartedActivity())
				.setup().get();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.lvList);
	}

	private static List<String> names(Activity a) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list(a).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The cast holds only while the adapter's items are city objects; any other item type
			// fails here with a ClassCastException.
			names.add(((city) adapter.getItem(i)).getName());
		}
		return names;
	}

	private static void search(Activity a, String text) {
		((EditText) a.findViewById(R.id.etArama)).setText(text);
	}

	@Test
	public void listsCitiesSelectedFirstWithGmtAndId() throws Exception {
		Countries a = open();
		List<String> names = names(a);
		// Thirteen rows come from the database the launch prepares. The first five are the
		// selected cities, then the others by country, so New York / United States comes last.
		assertEquals(13, names.size());
		// selected first, then by country and city
		assertEquals(Arrays.asList("Istanbul / Turkey", "London / United Kingdom", "Sydney / Australia",
				"Sao Paulo / Brazil", "Cairo / Egypt"), names.subList(0, 5));
		assertEquals("New York / United States", names.get(12));

		// A null convertView makes the adapter build a new row, so the checks read the city's data
		// and not a recycled view.
		View row = list(a).getAdapter().getView(0, null, list(a));
		CheckBox name = (CheckBox) row.findViewById(R.id.SEHIR);
		assertEquals("Istanbul / Turkey", name.getText().toString());
		assertTrue(name.isChecked());
		assertEquals("GMT+03:00", ((TextView) row.findViewById(R.id.GMT)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.UID)).getText().toString());
	}

	@Test
	public void searchFiltersByCityOrCountryInAnyCase() throws Exception {
		Countries a = open();
		search(a, "TURKEY");
		assertEquals(Arrays.asList("Istanbul / Turkey", "Ankara / Turkey"), names(a));
		search(a, "paris");
		assertEquals(Arrays.asList("Paris / France"), names(a));
		// The test expects a query with a stray apostrophe to still match the city.
		search(a, "Sao' Paulo");
		assertEquals(Arrays.asList("Sao Paulo / Brazil"), names(a));
		search(a, "");
		assertEquals(13, names(a).size());
	}

	@Test
	public void checkingOrUncheckingACityStoresItsSelection() throws Exception {
		Countries a = open();
		// The click on the filtered Ankara row selects it; London, selected at start, is then
		// unchecked the same way.
		search(a, "ankara");
		((CheckBox) list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.SEHIR)).performClick();
		search(a, "london");
		CheckBox london = (CheckBox) list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.SEHIR);
		london.performClick();
		assertFalse(london.isChecked());

		List<String> selected = new ArrayList<String>();
		// Column 0 of each row is the zone text and column 1 the city name, so Istanbul gives
		// "Europe/Istanbul Istanbul"; London no longer appears.
		Cursor c = tools.GetSelectedCities();
		while (c.moveToNext()) {
			selected.add(c.getString(0) + " " + c.getString(1));
		}
		c.close();
		assertEquals(Arrays.asList("Europe/Istanbul Istanbul", "Europe/Istanbul Ankara"), selected);
		// On reopening, the two selected Turkish cities lead in city-name order, then Sydney, the
		// first unselected city by country.
		assertEquals(Arrays.asList("Ankara / Turkey", "Istanbul / Turkey", "Sydney / Australia"),
				names(open()).subList(0, 3));
	}

	@Test
	public void backFinishes() throws Exception {
		Countries a = open();
		// A back key-down event alone is expected to finish the list.
		Screens.back(a);
		assertTrue(a.isFinishing());
	}
}
