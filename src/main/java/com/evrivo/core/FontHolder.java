/*
 * Loads one shared typeface from the DejaVuSans font asset on the first initialize call and reuses
 * it afterwards. Every initialize or getTypeface call also refreshes the display density from the
 * given context, even when the typeface already exists.
 */
package com.evrivo.core;

import android.content.Context;
import android.graphics.Typeface;

public final class FontHolder {
    float density;
    private static FontHolder instance;
    private Typeface typeface;

    private FontHolder(Typeface typeface) {
        this.typeface = typeface;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new FontHolder(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf"));
        }

        instance.density = context.getResources().getDisplayMetrics().density;
    }

    public static Typeface getTypeface(Context context) {
        initialize(context);
        return instance.typeface;
    }
}
