/*
 * Maps 0..1 onto 0..1 along half a cosine wave, slow at both ends.
 */
package com.evrivo.quickaction;

import android.view.animation.Interpolator;

/**
 * Ease-in-out curve of the popup's rail animation.
 */
final class RailInterpolator implements Interpolator {
    final QuickActionPopup popup;

    RailInterpolator(QuickActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final float getInterpolation(float input) {
        // e.g. input 0.5 gives (1 - cos(π/2)) / 2 = 0.5.
        return (float) (1 - Math.cos(input * Math.PI)) / 2;
    }
}
