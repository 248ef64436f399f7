/*
 * Static helpers shared across the wallpaper app. They cover a SQLite database on external
 * storage, which holds a PARAMS key/value table and a data table of cities with a selected flag,
 * and they parse and format "alpha,red,green,blue" color strings. They also build clock-face
 * labels and localized day and month names, draw a circular bitmap crop and vertically centered
 * text, and copy files. CopyDataBase has to place the bundled bcw.db at the path CreateDB opens
 * before CreateDB runs, otherwise the tables are absent. Every query helper goes through the
 * static db field, so CreateDB must have run before any of them.
 */
package com.caltedex.bestclockwallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;

import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.util.Vector;

public class tools {

	/**
	 * Set only by CreateDB; the query helpers dereference it directly, so they throw
	 * NullPointerException if called first.
	 */
	public static SQLiteDatabase db = null;
	/**
	 * Created lazily by displayInterstitial and reused on later calls.
	 */
	public static InterstitialAd interstitial;
	public static SQLiteDatabase db_clock = null;

	/**
	 * Chooses the Cursor getter dbVal uses: sayi reads an int, virgullu a float, blob bytes, and
	 * metin and tarih a string.
	 */
	public enum ColType {
		sayi, metin, virgullu, tarih, blob
	}

	public static enum NumberMode {
		number, romanumber, letter, character
	};

	public static enum TickMode {
		ticktick, coninous
	};

	/**
	 * These initial values survive for any component ParseColor cannot parse, e.g. "10,20" yields
	 * alpha 10, red 20, green 3, blue 55.
	 */
	public static class rargb {
		public int alpha = 0;
		public int red = 12;
		public int green = 3;
		public int blue = 55;
	}

	/**
	 * The result is always true; a database that cannot be opened surfaces as an exception
	 * instead.
	 */
	public static boolean CreateDB(Context c) {
		db = c.openOrCreateDatabase(Environment.getExternalStorageDirectory()
				+ "/BestClockWallpaper/bcw", Context.MODE_PRIVATE, null);

		return true;
	}

	/**
	 * With no matching row, moveToFirst fails, the read throws, and the catch keeps the empty
	 * default; a NULL value also comes back as "" through dbVal.
	 */
	public static String GetParam(String paramno) {
		String sel = "SELECT PARAMVALUE FROM PARAMS WHERE PARAMNO=?";
		Cursor c = db.rawQuery(sel, new String[] { String.valueOf(paramno) });
		c.moveToFirst();
		String prm = "";
		try {
			prm = (String) dbVal(c, "PARAMVALUE", ColType.metin);

		} catch (Exception e) {
		} finally {
			c.close();
		}

		return prm;
	}

	/**
	 * Replaces any existing value by delete then insert inside one transaction, so a failed insert
	 * also rolls back the delete; a null value is stored as the text "null".
	 */
	public static void AddParam(String paramno, String paramvalue) {
		db.beginTransaction();
		try {
			db.execSQL("DELETE FROM PARAMS WHERE PARAMNO=?",
					new Object[] { String.valueOf(paramno) });
			db.execSQL("INSERT INTO PARAMS (PARAMNO,PARAMVALUE) VALUES (?,?)",
					new Object[] { String.valueOf(paramno), String.valueOf(paramvalue) });

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public static Cursor GetSelectedCities() {
		String sql = "SELECT timezone_id,city FROM data WHERE selected=1";

		return db.rawQuery(sql, null);
	}

	public static Cursor GetCities(String aranan) {
		String sql = "";
		String s;
		// Single quotes are stripped because the term is placed inside quoted LIKE literals;
		// "o'hare" is searched as "ohare".
		s = replace(aranan, "'", "");
		// The constant true condition lets the optional search clause start with AND; an empty
		// term lists every row.
		sql += "SELECT  (city || ' / ' || country) AS SEHIR,timezone AS GMT,selected,_id FROM data WHERE 1=1 ";
		if (s.length() != 0)
			sql += " AND (city LIKE '%" + s + "%' OR city LIKE '%"
					+ s.toLowerCase() + "%' OR city LIKE '%" + s.toUpperCase()
					+ "%' OR country LIKE '%" + s + "%' OR country LIKE '%"
					+ s.toLowerCase() + "%' OR country LIKE '%"
					+ s.toUpperCase() + "%')";
		// Selected rows (1) sort before unselected ones (0).
		sql += " ORDER BY selected desc,country,city";

		return db.rawQuery(sql, null);
	}

	/**
	 * Writes the flag that GetSelectedCities filters on and GetCities sorts by.
	 */
	public static void SetSelectedCountry(int id, boolean isselected) {
		db.beginTransaction();
		try {
			if (isselected)
				db.execSQL("UPDATE data set selected=1 WHERE _id=" + id);
			else
				db.execSQL("UPDATE data set selected=0 WHERE _id=" + id);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Literal, non-regex replacement that resumes after each match, so inserted text is never
	 * rescanned; replace("a''b", "'", "") gives "ab". The pattern must be non-empty, because
	 * indexOf on "" keeps matching at the same position.
	 */
	static String replace(String str, String pattern, String replace) {
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		while ((e = str.indexOf(pattern, s)) >= 0) {
			result.append(str.substring(s, e));
			result.append(replace);
			s = e + pattern.length();
		}
		result.append(str.substring(s));
		return result.toString();
	}

	/**
	 * The column is found by name; of the getters used, only the string and blob reads can give
	 * null, and a null string becomes "" for metin but stays null for tarih.
	 */
	public static Object dbVal(Cursor c, String filedName, ColType cType) {
		Object o = null;
		if (cType == ColType.sayi) {
			o = c.getInt(c.getColumnIndex(filedName));
		} else {
			if (cType == ColType.virgullu) {
				o = c.getFloat(c.getColumnIndex(filedName));
			} else {
				if (cType == ColType.blob) {
					o = c.getBlob(c.getColumnIndex(filedName));
				} else {
					o = c.getString(c.getColumnIndex(filedName));
				}
			}
		}
		if (o == null) {
			if (cType == ColType.metin) {
				o = "";
			} else {
				if (cType == ColType.sayi) {
					o = 0;
				} else {
					if (cType == ColType.blob) {
						o = null;
					} else {
						if (cType == ColType.virgullu) {
							o = 0.00;
						}
					}
				}
			}
		}

		return o;
	}

	/**
	 * Produces the comma-separated form that ParseColor, SetColor and GetColor read back.
	 */
	public static String getargb(ColorDialogPreference c) {
		return c.alpha_color + "," + c.r_color + "," + c.g_color + ","
				+ c.b_color;
	}

	/**
	 * Parsing stops at the first missing or non-numeric component; components parsed before it
	 * keep their values, and an empty string leaves all four at the rargb defaults.
	 */
	public static rargb ParseColor(String color) {
		String[] renk = Split(color, ',');
		rargb x = new rargb();
		try {
			x.alpha = Integer.parseInt(renk[0]);
			x.red = Integer.parseInt(renk[1]);
			x.green = Integer.parseInt(renk[2]);
			x.blue = Integer.parseInt(renk[3]);

		} catch (Exception e) {
		}
		return x;
	}

	/**
	 * Any failure makes all four components come from varsayilan, discarding those already parsed;
	 * if varsayilan is malformed too, the exception propagates.
	 */
	public static void SetColor(ColorDialogPreference c, String color,
			String varsayilan) {
		String[] renk = Split(color, ',');
		rargb x = new rargb();
		try {
			x.alpha = Integer.parseInt(renk[0]);
			x.red = Integer.parseInt(renk[1]);
			x.green = Integer.parseInt(renk[2]);
			x.blue = Integer.parseInt(renk[3]);

		} catch (Exception e) {
			renk = Split(varsayilan, ',');
			x.alpha = Integer.parseInt(renk[0]);
			x.red = Integer.parseInt(renk[1]);
			x.green = Integer.parseInt(renk[2]);
			x.blue = Integer.parseInt(renk[3]);
		}
		c.alpha_color = x.alpha;
		c.r_color = x.red;
		c.g_color = x.green;
		c.b_color = x.blue;
	}

	/**
	 * Same fallback as SetColor, but the result is returned rather than written into a preference.
	 */
	public static rargb GetColor(String color, String varsayilan) {
		String[] renk = Split(color, ',');
		rargb x = new rargb();
		try {
			x.alpha = Integer.parseInt(renk[0]);
			x.red = Integer.parseInt(renk[1]);
			x.green = Integer.parseInt(renk[2]);
			x.blue = Integer.parseInt(renk[3]);

		} catch (Exception e) {
			renk = Split(varsayilan, ',');
			x.alpha = Integer.parseInt(renk[0]);
			x.red = Integer.parseInt(renk[1]);
			x.green = Integer.parseInt(renk[2]);
			x.blue = Integer.parseInt(renk[3]);
		}
		return x;
	}

	/**
	 * Returns 0 for null, empty, non-numeric or out-of-int-range text.
	 */
	public static int ToInt(String deger) {
		int i = 0;
		try {
			i = Integer.parseInt(deger);
		} catch (Exception e) {
		}

		return i;
	}

	/**
	 * Maps 1 to 12 onto a label set; other values give "I" in roman mode, "A" in letter mode and
	 * "?" in character mode, while number mode prints any value as digits.
	 */
	public static String GetHour(int nr, NumberMode currNumberMode) {
		if (currNumberMode == NumberMode.romanumber) {
			return (nr == 1 ? "I" : (nr == 2 ? "II" : (nr == 3 ? "III"
					: (nr == 4 ? "IV" : (nr == 5 ? "V"
							: (nr == 6 ? "VI" : (nr == 7 ? "VII" : (nr == 8 ? "VIII"
									: (nr == 9 ? "IX" : (nr == 10 ? "X" : (nr == 11 ? "XI"
											: (nr == 12 ? "XII" : "I"))))))))))));

		} else if (currNumberMode == NumberMode.letter) {
			return (nr == 1 ? "A" : (nr == 2 ? "B" : (nr == 3 ? "C"
					: (nr == 4 ? "D" : (nr == 5 ? "E"
							: (nr == 6 ? "F" : (nr == 7 ? "G" : (nr == 8 ? "H"
									: (nr == 9 ? "I" : (nr == 10 ? "J" : (nr == 11 ? "K"
											: (nr == 12 ? "L" : "A"))))))))))));
		} else if (currNumberMode == NumberMode.character) {
			return (nr == 1 ? "(" : (nr == 2 ? "*" : (nr == 3 ? "&"
					: (nr == 4 ? "%" : (nr == 5 ? "+"
							: (nr == 6 ? "©" : (nr == 7 ? "=" : (nr == 8 ? "#"
									: (nr == 9 ? "@" : (nr == 10 ? "®" : (nr == 11 ? "]"
											: (nr == 12 ? "?" : "?"))))))))))));
		} else {
			return String.valueOf(nr);
		}

	}

	/**
	 * Weekday arrays from DateFormatSymbols follow Calendar.DAY_OF_WEEK (1 is Sunday, index 0 is
	 * empty), in the default locale; the loop acts as a bounds-checked lookup returning "" out of
	 * range.
	 */
	public static String GetCurrDay(int currday) {
		String s = "";
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] dayNames = symbols.getShortWeekdays();

		for (int i = 0; i <= dayNames.length - 1; i++) {
			if (currday == i) {
				s = ConvertChr(dayNames[i]);
				break;
			}
		}

		return s;
	}

	public static String GetCurrDayBig(int currday) {
		String s = "";
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] dayNames = symbols.getWeekdays();

		for (int i = 0; i <= dayNames.length - 1; i++) {
			if (currday == i) {
				s = ConvertChr(dayNames[i]);
				break;
			}
		}

		return s;
	}

	/**
	 * Month arrays are zero-based like Calendar.MONTH, so 0 gives January.
	 */
	public static String GetCurrMonth(int currmonth) {
		String s = "";
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] monthNames = symbols.getShortMonths();

		for (int i = 0; i <= monthNames.length - 1; i++) {
			if (currmonth == i) {
				s = ConvertChr(monthNames[i]);
				break;
			}
		}

		return s;
	}

	public static String GetCurrMonthBig(int currmonth) {
		String s = "";
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] monthNames = symbols.getMonths();

		for (int i = 0; i <= monthNames.length - 1; i++) {
			if (currmonth == i) {
				s = ConvertChr(monthNames[i]);
				break;
			}
		}

		return s;
	}

	/**
	 * Paints an opaque circle, then draws the bitmap with SRC_IN so only pixels inside the circle
	 * keep their alpha. The radius comes from the width alone, so a 100x200 bitmap keeps only rows
	 * 50 to 150.
	 */
	public static Bitmap getCroppedBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// Clears to fully transparent so everything outside the circle ends up invisible.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Empty fields between separators are kept, but a trailing separator adds no field and an
	 * empty string gives a zero-length array; "1,,2," splits into "1", "" and "2".
	 */
	static public final String[] Split(String data, char splitChar) {
		Vector<String> v = new Vector<String>();
		String s;

		if (data.length() > 0) {
			int indexStart = 0;
			int indexEnd = data.indexOf(splitChar);
			if (indexEnd != -1) {
				while (indexEnd != -1) {
					s = data.substring(indexStart, indexEnd);
					v.addElement(s);
					indexStart = indexEnd + 1;
					indexEnd = data.indexOf(splitChar, indexStart);
				}
				if (indexStart != data.length()) {
					s = data.substring(indexStart);
					v.addElement(s);
				}
			} else {
				v.addElement(data);

			}
		}

		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Returns its argument unchanged; each day and month lookup passes its name through here.
	 */
	public static String ConvertChr(String deger) {
		return deger;
	}

	/**
	 * With sifirdanOlustur true the asset always overwrites the file; with false an existing file
	 * is left as it is and nothing is copied.
	 */
	public static void CopyDataBase(boolean sifirdanOlustur, Context c)
			throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/BestClockWallpaper");
		if (!file.exists()) {
			file.mkdirs();
		}
		if (!sifirdanOlustur) {
			file = new File(Environment.getExternalStorageDirectory()
					+ "/BestClockWallpaper/bcw");
			if (file.exists()) {
				return;
			}
		}

		// Open your local db as the input stream
		InputStream myInput = c.getResources().getAssets().open("bcw.db");

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(
				Environment.getExternalStorageDirectory()
						+ "/BestClockWallpaper/bcw");

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			// Close the streams, also when the copy fails
			myOutput.close();
			myInput.close();
		}

	}

	/**
	 * Overwrites dest instead of appending; returns true only after every byte was written and
	 * both closes succeeded, and it reports I/O failures through false rather than throwing.
	 */
	static public boolean copyFile(File sour, File dest) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		boolean retval = false;

		try {
			bis = new BufferedInputStream(new FileInputStream(sour));
			bos = new BufferedOutputStream(new FileOutputStream(dest, false));
			byte[] buf = new byte[1024];
			int len = bis.read(buf);
			while (len != -1) {
				bos.write(buf, 0, len);
				len = bis.read(buf);
			}
			retval = true;
		} catch (IOException e) {

		} finally {
			try {
				if (bis != null)
					bis.close();
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				retval = false;
			}
		}
		return retval;
	}

	static public void drawHvAlignedText(Canvas canvas, float x_coord,
			float y_coord, String text, Paint paint,
			Paint.Align horizAlignment) {
		paint.setTextAlign(horizAlignment);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// bounds.top is the negative offset from the baseline to the glyph top, so this puts the
		// box center on y_coord. With top -30 and height 30 at y 100, the baseline is 115 and the
		// glyphs span 85 to 115.
		float textY = y_coord - bounds.top - bounds.height() / 2;
		canvas.drawText(text, x_coord, textY, paint);
	}

	/**
	 * Counts large and xlarge screen layouts as tablets.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Shows the ad only if it has already finished loading; no load is started in this method.
	 */
	public static void displayInterstitial(Context c) {
		if (interstitial == null) {
			interstitial = new InterstitialAd(c);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		}
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
