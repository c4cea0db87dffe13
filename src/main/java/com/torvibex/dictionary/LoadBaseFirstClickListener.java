/*
 * Click handler for the load screen's first button, driven by the screen's numeric state. State 3
 * shows the stored info message and moves to state 2. State 4 opens the download. State 2 finishes
 * the screen and sets state 1. Any other state does nothing.
 */
package com.torvibex.dictionary;

import android.view.View;

final class LoadBaseFirstClickListener
implements View.OnClickListener {
    LoadBaseFirstClickListener(LoadBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch(activity.state) {
            case 3: {
                activity.updateButtons();
                activity.infoText.setText(activity.infoMessage);
                activity.state = 2;
                break;
            }
            case 4: {
                activity.updateButtons();
                activity.openDownload();
                break;
            }
            case 2: {
                activity.finish();
                activity.state = 1;
                break;
            }
        }
    }

    final LoadBase activity;
}
