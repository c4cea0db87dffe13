package com.evrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Text-size tab: its value is its own text size in sp; the selected tab is the active one.
 */
public class TabButton extends Button {

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getValue() {
        // Pixel size divided by scaledDensity, rounded: 36 px at 2.0 gives 18.
        return Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity);
    }

    public final boolean isActive() {
        return isSelected();
    }
}
