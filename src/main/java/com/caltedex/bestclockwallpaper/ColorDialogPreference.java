package com.caltedex.bestclockwallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorDialogPreference extends DialogPreference {

	private int color;
	public int alpha_color;
	public int r_color;
	public int g_color;
	public int b_color;
	private OnColorChangedListener dialogColorChangedListener;

	public ColorDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		color = 0;
		alpha_color = 0;
		r_color = 0;
		g_color = 0;
		b_color = 0;

		dialogColorChangedListener = null;

	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Both the picker's opaque black and transparent black are nonzero or zero by value; a
		// chosen color equal to 0 (fully transparent black) is never saved, so the old value
		// stays. The channel fields take the color only here, before the summary is refreshed.
		if (positiveResult && color != 0) {
			alpha_color = Color.alpha(color);
			r_color = Color.red(color);
			g_color = Color.green(color);
			b_color = Color.blue(color);
			persistInt(color);
		}
		super.onDialogClosed(positiveResult);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		dialogColorChangedListener = new OnColorChangedListener() {
			public void colorChanged(int c) {
				color = c;
			}
		};
		// Nothing is picked until a touch is released, so OK without one keeps the old value. The
		// local below shadows the field; it is read under the key "color", with opaque black when
		// absent.
		color = 0;
		int color = getSharedPreferences().getInt("color", Color.BLACK);
		ColorPickerView dialogView = new ColorPickerView(getContext(),
				dialogColorChangedListener, color);
		builder.setView(dialogView);
		super.onPrepareDialogBuilder(builder);
	}

	/**
	 * Receives the color chosen in the picker.
	 */
	public interface OnColorChangedListener {
		public void colorChanged(int color);
	}

	/**
	 * The view representing the actual color picker. When the touch is
	 * released, the current color becomes the preference's color.
	 */
	private class ColorPickerView extends View {
		private Paint paint;
		private Paint centerPaint;
		private boolean trackingCenter;
		/**
		 * The first and last entries are equal so the sweep wraps without a seam at angle 0.
		 */
		private final int[] colors = new int[] { Color.RED, Color.MAGENTA,
				Color.BLUE, Color.WHITE, Color.BLACK,
				Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
		private static final int CENTER_X = 100;
		private static final int CENTER_Y = 100;
		private static final int CENTER_RADIUS = 32;

		ColorPickerView(Context context,
				OnColorChangedListener dialogColorChangedListener, int color) {
			super(context);

			paint = null;
			centerPaint = null;
			trackingCenter = false;

			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new SweepGradient(0, 0, colors, null));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(32);

			centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			centerPaint.setColor(color);
			centerPaint.setStrokeWidth(5);

			// This overrides the color set just above with the outer fields, which hold the stored
			// color.
			centerPaint.setColor(Color.argb(alpha_color, r_color, g_color,
					b_color));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The ring is centered on half the root width, shifted left by half the stroke; touch
			// handling measures from the same centre.
			int centerX = getRootView().getWidth() / 2 - (int)(paint.getStrokeWidth() / 2);
			// A 32 px stroke gives a radius of 100 - 16 = 84, so the ring's outer edge sits at
			// 100.
			float radius = CENTER_X - paint.getStrokeWidth() * 0.5f;
			canvas.translate(centerX, CENTER_Y);

			canvas.drawOval(new RectF(-radius, -radius, radius, radius), paint);
			canvas.drawCircle(0, 0, CENTER_RADIUS, centerPaint);

			if (trackingCenter) {
				int c = centerPaint.getColor();
				centerPaint.setStyle(Paint.Style.STROKE);

				centerPaint.setAlpha(0x80);
				canvas.drawCircle(0, 0, CENTER_RADIUS
						+ centerPaint.getStrokeWidth(), centerPaint);

				centerPaint.setStyle(Paint.Style.FILL);
				centerPaint.setColor(c);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = getRootView().getWidth();
			// Root width is 0 before the first layout pass, so a fixed fallback keeps the view
			// from measuring to nothing.
			if (width == 0) width = 250;
			setMeasuredDimension(width, 200);
		}

		private int ave(int s, int d, float p) {
			return s + Math.round(p * (d - s));
		}

		private int interpColor(int colors[], float unit) {
			if (unit <= 0) {
				return colors[0];
			}
			if (unit >= 1) {
				return colors[colors.length - 1];
			}

			// With 9 colors, unit 0.30 gives p = 2.4, so i = 2 and the blend is 40% from the third
			// color toward the fourth. Units at or past the ends return early, so i + 1 stays in
			// range.
			float p = unit * (colors.length - 1);
			int i = (int) p;
			p -= i;

			// now p is just the fractional part [0...1) and i is the index
			int c0 = colors[i];
			int c1 = colors[i + 1];
			int new_alpha, new_r, new_g, new_b;
			new_alpha = ave(Color.alpha(c0), Color.alpha(c1), p);
			new_r = ave(Color.red(c0), Color.red(c1), p);
			new_g = ave(Color.green(c0), Color.green(c1), p);
			new_b = ave(Color.blue(c0), Color.blue(c1), p);
			return Color.argb(new_alpha, new_r, new_g, new_b);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - (getRootView().getWidth() / 2 - (int)(paint.getStrokeWidth() / 2));
			float y = event.getY() - CENTER_Y;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				float angle = (float) Math.atan2(y, x);
				// need to turn angle [-PI ... PI] into unit [0....1]
				float unit = (float) (angle / (2 * Math.PI));
				if (unit < 0) {
					unit += 1;
				}

				centerPaint.setColor(interpColor(colors, unit));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Only a release commits the previewed color to the preference field.
				color = centerPaint.getColor();
				break;

			}
			return true;
		}
	}
}
