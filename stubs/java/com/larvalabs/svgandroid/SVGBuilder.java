/*
 * Looks only at the root svg tag, whereas svg-android parses the drawing's elements, so malformed
 * or unsupported content after the root goes unnoticed here.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the svg-android library's SVGBuilder: reads only the size of the root svg element
 * (width/height, else the viewBox) and gives an empty Picture of that size.
 */
public class SVGBuilder {
    private String data;

    public SVGBuilder readFromString(String svg) {
        data = svg;
        return this;
    }

    public SVG build() throws SVGParseException {
        int start = data == null ? -1 : data.indexOf("<svg");
        if (start < 0) {
            throw new SVGParseException("no svg element");
        }
        String root = data.substring(start, data.indexOf('>', start) + 1);
        String width = attribute(root, "width"), height = attribute(root, "height"), viewBox = attribute(root, "viewBox");
        float w, h;
        if (width != null && height != null) {
            w = number(width);
            h = number(height);
        } else if (viewBox != null) {
            String[] box = viewBox.trim().split("[\\s,]+");
            w = number(box[2]);
            h = number(box[3]);
        } else {
            throw new SVGParseException("no size");
        }
        Picture picture = new Picture();
        picture.beginRecording(Math.round(w), Math.round(h));
        picture.endRecording();
        return new SVG(picture);
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("(?<![\\w-])" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The leading number of a length, e.g. "120px" gives 120.
     */
    private static float number(String value) throws SVGParseException {
        Matcher m = Pattern.compile("^\\s*([0-9]*\\.?[0-9]+)").matcher(value);
        if (!m.find()) {
            throw new SVGParseException("bad length " + value);
        }
        return Float.parseFloat(m.group(1));
    }
}
