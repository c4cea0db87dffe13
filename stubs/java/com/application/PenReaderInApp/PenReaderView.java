package com.application.PenReaderInApp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.input.PenNative.IPenreaderInput;

/**
 * Stand-in for the handwriting SDK's PenReaderView: a plain view (no recognition).
 */
public class PenReaderView extends View {

    public PenReaderView(Activity activity, IPenreaderInput input, Object settings, boolean showControls, boolean tablet,
                         boolean showSpace, int spaceIcon, int hideIcon) {
        super(activity);
    }

    /** The edit text that recognised words would go into. */
    public void setExternalEditText(EditText editText) {
    }
}
