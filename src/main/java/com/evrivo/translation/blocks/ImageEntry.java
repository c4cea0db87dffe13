/*
 * Image block that takes its width and height from raw image bytes. SVG data is parsed and the
 * document kept, while other formats are probed for bounds only. maxWidth and maxHeight start at
 * -1.
 */
package com.evrivo.translation.blocks;

import android.graphics.BitmapFactory;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGBuilder;
import com.larvalabs.svgandroid.SVGParseException;
import com.evrivo.core.DictionaryUtils;

import org.apache.http.util.EncodingUtils;

public final class ImageEntry extends Block {
	private SVG svgDocument;
	public int width, height;
	public int maxWidth = -1, maxHeight = -1;
	public boolean scaled;

	public String url;
	public String alt;
	
	public final void setImageData(byte[] data) {
		if (data != null) {
			if (DictionaryUtils.isSvg(data)){
				try {
					svgDocument = new SVGBuilder().readFromString(EncodingUtils.getString(data,"utf-8")).build();
				} catch (SVGParseException e) {
					e.printStackTrace();
					// A parse failure prints the trace and returns, leaving width and height as
					// they were.
					return;
				}
				// The picture size is a float, truncated toward zero by the cast.
				width = (int)svgDocument.getPicture().getWidth();
				height = (int)svgDocument.getPicture().getHeight();
			}
			else {
				// only the bounds are decoded, the bitmap itself is not loaded
				final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                width = options.outWidth;
                height = options.outHeight;
			}
		}
	}

	public ImageEntry(int id, int type) {
		super(id, null, type);
	}
}
