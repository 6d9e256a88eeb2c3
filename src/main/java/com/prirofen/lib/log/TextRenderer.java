package com.prirofen.lib.log;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.prirofen.lib.gdx.App;

/**
 * Draws label text into bitmaps with the app's typeface: one line sized to the text, or up to a
 * number of lines wrapped to a canvas width. With a shadow, the bitmap grows by the shadow's
 * reach.
 */
public class TextRenderer {

	private static TextPaint createPaint(float size, int color) {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		if (App.typeface != null) {
			paint.setTypeface(App.typeface);
		}
		paint.setTextSize(size);
		paint.setColor(color);
		return paint;
	}

	public static Bitmap render(String text, float size, int color) {
		return renderLine(text, createPaint(size, color), 0, 0, 0);
	}

	public static Bitmap renderWithShadow(String text, float size, int color, float radius, float dx,
			float dy, int shadowColor) {
		TextPaint paint = createPaint(size, color);
		paint.setShadowLayer(radius, dx, dy, shadowColor);
		return renderLine(text, paint, radius, dx, dy);
	}

	public static Bitmap render(String text, int width, int height, int lines, float size, int color) {
		return renderLines(text, width, height, lines, createPaint(size, color), 0, 0, 0);
	}

	public static Bitmap renderWithShadow(String text, int width, int height, int lines, float size,
			int color, float radius, float dx, float dy, int shadowColor) {
		TextPaint paint = createPaint(size, color);
		paint.setShadowLayer(radius, dx, dy, shadowColor);
		return renderLines(text, width, height, lines, paint, radius, dx, dy);
	}

	private static Bitmap renderLine(String text, TextPaint paint, float radius, float dx, float dy) {
		if (text == null || text.length() == 0) {
			return null;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		int w = (int) Math.ceil(paint.measureText(text) + radius + Math.abs(dx));
		int h = (int) Math.ceil(fm.bottom - fm.top + radius + Math.abs(dy));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, 0, -fm.top, paint);
		return bitmap;
	}

	/**
	 * Wraps the text to width and keeps at most lines lines (and no more than height allows).
	 */
	private static Bitmap renderLines(String text, int width, int height, int lines, TextPaint paint,
			float radius, float dx, float dy) {
		if (text == null || text.length() == 0 || width <= 0) {
			return null;
		}
		int pad = (int) Math.ceil(radius + Math.max(Math.abs(dx), Math.abs(dy)));
		StaticLayout layout = new StaticLayout(text, paint, Math.max(width - pad, 1),
				Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		int count = Math.max(1, Math.min(lines, layout.getLineCount()));
		int h = layout.getLineBottom(count - 1) + pad;
		if (height > 0 && h > height) {
			h = height;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, Math.max(h, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(0, 0, width, layout.getLineBottom(count - 1) + pad);
		layout.draw(canvas);
		return bitmap;
	}
}
