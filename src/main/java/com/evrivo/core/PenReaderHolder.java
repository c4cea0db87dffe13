/*
 * Builds a PenReaderView for an activity that implements SearchHost. The view gets a
 * PenReaderInput for dictionary checks and uses the host's input field as its text target. Any
 * Throwable during construction is printed and swallowed, leaving isCreated false and getView
 * null. For other activities nothing is built.
 */
package com.evrivo.core;

import android.app.Activity;
import android.view.View;

import com.application.PenReaderInApp.PenReaderView;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class PenReaderHolder {
    private Activity activity;
    private PenReaderView view;
    private boolean created;

    public PenReaderHolder(Activity activity) {
        this.activity = activity;
        try {
            if (this.activity instanceof SearchHost) {
                SearchHost host = (SearchHost) this.activity;
                PenReaderInput penReaderInput = new PenReaderInput(this.activity, host);
                view = new PenReaderView(this.activity, penReaderInput, null, true,
                            DictionaryUtils.isTablet(this.activity), true, R.drawable.sym_keyboard_space, R.drawable.arrow_down_float);
                view.setExternalEditText(host.getInputField());
                // Set last, so a failure in any earlier step leaves created false.
                created = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final boolean isCreated() {
        return created;
    }

    public final android.view.View getView() {
        return view;
    }

    /**
     * isVisible and hide need a created holder, or they throw on a null view.
     */
    public final boolean isVisible() {
        return this.view.getVisibility() == View.VISIBLE;
    }

    public final void hide() {
        // INVISIBLE, so the view keeps its layout space.
        this.view.setVisibility(View.INVISIBLE);
    }

}
