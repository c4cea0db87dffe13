package com.application.PenReaderInApp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.input.PenNative.IPenreaderInput;

/**
 * Stand-in for the handwriting SDK's PenReaderView: a plain view (no recognition) that keeps its
 * input and the edit text it would write into.
 */
public class PenReaderView extends View {
    private final IPenreaderInput input;
    private EditText editText;

    public PenReaderView(Activity activity, IPenreaderInput input, Object settings, boolean showControls, boolean tablet,
                         boolean showSpace, int spaceIcon, int hideIcon) {
        super(activity);
        this.input = input;
    }

    public void setExternalEditText(EditText editText) {
        this.editText = editText;
    }
}
