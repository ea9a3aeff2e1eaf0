package com.zentaza.idcapthat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, rendering and saving of the caption screen's pictures.
 */
public class BitmapUtils {
	/**
	 * The shared picture. It lies beside the camera's /sdcard/tmp.file and is written as JPEG.
	 */
	public static final String FILENAME_CAPTHAT = "/sdcard/capthat.jpg";
	/**
	 * Largest side of a decoded photo, in pixels.
	 */
	private static final int MAX_SIZE = 1024;

	/**
	 * Reads only the bounds of the file. The decoder rounds the sample size down to a power of
	 * two, so it doubles until the photo's largest side fits in MAX_SIZE.
	 */
	public static int calculateInSampleSize(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		int largest = Math.max(options.outWidth, options.outHeight);
		int inSampleSize = 1;
		while (largest / inSampleSize > MAX_SIZE) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	public static Bitmap loadBitmapFromView(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	public static void saveBitmap(Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(FILENAME_CAPTHAT);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
