package com.larvalabs.svgandroid;

import android.graphics.Picture;

/**
 * Stand-in for the svg-android library's SVG: holds the parsed picture.
 */
public class SVG {
    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
