/*
 * Compresses a bitmap to PNG bytes in memory and returns those bytes as text from
 * ByteEncoder.encode.
 */
package com.evrivo.translation;

import android.graphics.Bitmap;

import com.evrivo.core.ByteEncoder;

import java.io.ByteArrayOutputStream;

public final class BitmapEncoder {
	public static String encodePng(Bitmap bm) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 0, out);
		return ByteEncoder.encode(out.toByteArray());
	}
}
