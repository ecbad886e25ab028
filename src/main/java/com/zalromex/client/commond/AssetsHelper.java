/*
 * Opens a file from the APK's assets, decodes it with BitmapFactory, and always closes the stream
 * in the finally block.
 */
package com.zalromex.client.commond;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetsHelper {

	/**
	 * Decodes assets/path; null when the file is missing or not an image.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String path) {
		InputStream is = null;
		try {
			is = context.getAssets().open(path);
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Errors from close are ignored, because the decoded bitmap, or null, is already the
			// result.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
