/*
 * Generates QR code images for the cached loader. Each task holds content and a requested size,
 * encodes them with ZXing when asked, and returns the image as PNG bytes. The cache key combines
 * all three values, so the same text at another size is cached separately. readBytes is the entry
 * point: it runs encodeBitmap and then toPngBytes, and frees the bitmap afterwards.
 */
package com.prirofen.tuzi3.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.texture.CachedPixmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class QrBitmapTask extends CachedPixmapLoader {
	private String content;
	private int width;
	private int height;

	public QrBitmapTask(ResourceRecycler recyleList, String content, int width, int height) {
		// The key format is content!WIDTHxHEIGHT, for example "abc!200x200"; String.valueOf turns
		// null content into "null".
		super(recyleList, new StringBuilder(String.valueOf(content)).append("!").append(width).append("x").append(height).toString(), false, -1, 0f, 0f, false);
		this.content = content;
		this.width = width;
		this.height = height;
	}


	/**
	 * Any character above 255 needs UTF-8; null keeps ZXing's default ISO-8859-1, which covers
	 * characters up to 255.
	 */
	private String detectCharset(CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) > 255) {
				return "UTF-8";
			}
		}
		return null;
	}

	private Bitmap encodeBitmap(String str, int bitmapWidth, int bitmapHeight) throws WriterException {
		if (str == null) {
			return null;
		}

		Map<EncodeHintType, Object> hints = null;
		String encoding = detectCharset(str);
		if (encoding != null) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}

		com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
		BitMatrix matrix = null;
		try {
			// ZXing throws IllegalArgumentException for input such as empty text; that case
			// returns null instead of propagating.
			matrix = writer.encode(str, com.google.zxing.BarcodeFormat.QR_CODE, bitmapWidth, bitmapHeight, hints);
		} catch (IllegalArgumentException illegalArgumentException) {
			return null;
		}

		// Uses the matrix's own size, which ZXing may make larger than requested so the code fits.
		int width = matrix.getWidth();
		int height = matrix.getHeight();

		int[] colorBase = new int[width * height];

		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				// Row-major fill: pixel (x, y) sits at y*width+x, with set modules black and all
				// others white.
				colorBase[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(colorBase, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	public static byte[] toPngBytes(Bitmap bmp) throws IOException {
		// bitmap to bytes
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.flush();
		stream.close();
		return stream.toByteArray();
		
	}

	@Override
	public byte[] readBytes(JobContext job, String uri) {

		Bitmap bitmap = null;
		try {
			// Cancellation is checked before and after the costly encode, so abandoned jobs skip
			// the PNG step.
			if(job.isCancelled()){
				return null;
			}
			bitmap = encodeBitmap(content, width, height);
			if(job.isCancelled()){
				return null;
			}
			return toPngBytes(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Recycling after compression frees the pixel memory once the PNG bytes have been
			// produced.
			if(bitmap != null)
				bitmap.recycle();
		}
		
		return null;
	}

}
