/*
 * Calls the static helpers in tools directly, with no activity involved. They cover copying the
 * shipped database and the PARAMS store, colour strings, clock-face text, circle cropping and
 * centred text, tablet detection, and the string, cursor and file helpers. tools.db is static
 * state set by CreateDB (here through Screens.prepareDatabase), so count and dbVal need that setup
 * first. The drawing test needs native graphics so that pixels can be read back.
 */
package com.caltedex.bestclockwallpaper;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private static File database() {
		return new File(Environment.getExternalStorageDirectory(), "BestClockWallpaper/bcw");
	}

	private static int count(String sql) {
		// Reads the first column of the first row, so the SQL must return at least one row.
		Cursor c = tools.db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void parameterStore() throws Exception {
		tools.CopyDataBase(false, Screens.app());
		long shipped = database().length();
		// Overwriting the file with three bytes shows that CopyDataBase(false) leaves an existing
		// file alone, while true writes the shipped copy again.
		Files.write(database().toPath(), new byte[] { 1, 2, 3 });
		tools.CopyDataBase(false, Screens.app());
		assertEquals(3, database().length());
		tools.CopyDataBase(true, Screens.app());
		assertEquals(shipped, database().length());

		tools.CreateDB(Screens.app());
		// A key absent from PARAMS reads as an empty string.
		assertEquals("", tools.GetParam("pLogoText"));
		tools.AddParam("pLogoText", "first");
		// A second AddParam for the same key replaces the value rather than adding a row.
		tools.AddParam("pLogoText", "second");
		assertEquals("second", tools.GetParam("pLogoText"));
		assertEquals(1, count("SELECT COUNT(*) FROM PARAMS WHERE PARAMNO='pLogoText'"));
	}

	@Test
	public void colourStrings() {
		// Fields fill alpha, red, green, blue in that order, and the missing green and blue are
		// expected to come back as 3 and 55.
		tools.rargb partial = tools.ParseColor("10,20");
		assertArrayEquals(new int[] { 10, 20, 3, 55 },
				new int[] { partial.alpha, partial.red, partial.green, partial.blue });

		// A single non-numeric field makes GetColor return the whole default, never a mix of the
		// two.
		tools.rargb fallback = tools.GetColor("1,2,x,4", "0,5,6,7");
		assertArrayEquals(new int[] { 0, 5, 6, 7 },
				new int[] { fallback.alpha, fallback.red, fallback.green, fallback.blue });
		tools.rargb read = tools.GetColor("9,8,7,6", "0,5,6,7");
		// The second field is red, so "9,8,7,6" gives 8.
		assertEquals(8, read.red);
	}

	@Test
	public void clockFaceText() {
		assertEquals("7", tools.GetHour(7, tools.NumberMode.number));
		assertEquals("13", tools.GetHour(13, tools.NumberMode.number));
		assertEquals("IV", tools.GetHour(4, tools.NumberMode.romanumber));
		assertEquals("XII", tools.GetHour(12, tools.NumberMode.romanumber));
		// Hour 0 gives "I" in roman mode, and 13 has its own letter, while in character mode it
		// gives "?".
		assertEquals("I", tools.GetHour(0, tools.NumberMode.romanumber));
		assertEquals("L", tools.GetHour(12, tools.NumberMode.letter));
		assertEquals("A", tools.GetHour(13, tools.NumberMode.letter));
		assertEquals("©", tools.GetHour(6, tools.NumberMode.character));
		assertEquals("?", tools.GetHour(13, tools.NumberMode.character));

		// Days count from 1 (Sunday) to 7 and months from 0 to 11; anything outside gives an empty
		// string.
		assertEquals("Sun", tools.GetCurrDay(1));
		assertEquals("Saturday", tools.GetCurrDayBig(7));
		assertEquals("", tools.GetCurrDay(0));
		assertEquals("", tools.GetCurrDayBig(8));
		assertEquals("Jan", tools.GetCurrMonth(0));
		assertEquals("December", tools.GetCurrMonthBig(11));
		assertEquals("", tools.GetCurrMonth(12));
		assertEquals("", tools.GetCurrMonthBig(-1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawing() {
		Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		Bitmap round = tools.getCroppedBitmap(square);
		// The centre keeps its colour, while the transparent corners show the square was cut to a
		// circle.
		assertEquals(Color.RED, round.getPixel(20, 20));
		assertEquals(0, Color.alpha(round.getPixel(1, 1)));
		assertEquals(0, Color.alpha(round.getPixel(38, 38)));

		Bitmap page = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.setColor(Color.BLACK);
		tools.drawHvAlignedText(new Canvas(page), 100, 100, "H", paint, Paint.Align.CENTER);
		int top = 200, bottom = -1, left = 200, right = -1;
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				// Only pixels above half alpha count as ink, so faint anti-aliased edges do not
				// widen the box.
				if (Color.alpha(page.getPixel(x, y)) > 128) {
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		// The ink box centres on (100,100) within two pixels, so the text is centred both across
		// and down.
		assertEquals(100, (top + bottom) / 2.0, 2);
		assertEquals(100, (left + right) / 2.0, 2);

		assertFalse(tools.isTablet(Screens.app()));
		// Default qualifiers are not a tablet, while the large and xlarge screen sizes are.
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(tools.isTablet(Screens.app()));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(tools.isTablet(Screens.app()));
	}

	@Test
	public void textAndFiles() throws Exception {
		// Empty inner fields are kept, a trailing empty field is dropped, and an empty input gives
		// no fields.
		assertArrayEquals(new String[] { "1", "", "3" }, tools.Split("1,,3", ','));
		assertArrayEquals(new String[] { "1", "2" }, tools.Split("1,2,", ','));
		assertArrayEquals(new String[] { "abc" }, tools.Split("abc", ','));
		assertEquals(0, tools.Split("", ',').length);
		assertEquals("abc", tools.replace("a'b'c'", "'", ""));
		assertEquals(42, tools.ToInt("42"));
		// Any non-digit makes ToInt return 0 rather than a partial number.
		assertEquals(0, tools.ToInt("4x"));

		Screens.prepareDatabase();
		// A NULL column makes dbVal return a type default: empty text, zero numbers, or null for
		// blob and date.
		Cursor c = tools.db.rawQuery("SELECT NULL AS v", null);
		c.moveToFirst();
		assertEquals("", tools.dbVal(c, "v", tools.ColType.metin));
		assertEquals(0, tools.dbVal(c, "v", tools.ColType.sayi));
		assertEquals(0f, tools.dbVal(c, "v", tools.ColType.virgullu));
		assertNull(tools.dbVal(c, "v", tools.ColType.blob));
		assertNull(tools.dbVal(c, "v", tools.ColType.tarih));
		c.close();

		File copy = new File(database().getParentFile(), "copy");
		assertTrue(tools.copyFile(database(), copy));
		assertArrayEquals(Files.readAllBytes(database().toPath()), Files.readAllBytes(copy.toPath()));
		// A missing source makes copyFile return false instead of throwing.
		assertFalse(tools.copyFile(new File(database().getParentFile(), "missing"), copy));
	}
}
