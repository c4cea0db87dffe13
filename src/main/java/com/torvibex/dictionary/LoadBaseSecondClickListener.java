/*
 * Click handler for the load screen's second button. onActionButton runs first on every click, and
 * the state as it stands after that call picks the action.
 */
package com.torvibex.dictionary;

import android.os.Environment;
import android.view.View;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class LoadBaseSecondClickListener
implements View.OnClickListener {
    LoadBaseSecondClickListener(LoadBase activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        activity.onActionButton();
        switch(activity.state) {
            case 4: {
                // When external storage is mounted, the bases are loaded from storage; otherwise
                // managed dialog 3 is shown.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    activity.loadFromStorage();
                    break;
                }
                activity.showDialog(3);
                break;
            }
            // State 3 shows the third offline info text and moves to state 4, so the next click
            // takes the storage branch above.
            case 3: {
                activity.updateButtons();
                activity.infoText.setText(activity.getString(R.string.shdd_not_base_offline_info3));
                activity.state = 4;
                break;
            }
            case 2: {
                activity.updateButtons();
                activity.openDownload();
                break;
            }
        }
    }

    final LoadBase activity;
}
