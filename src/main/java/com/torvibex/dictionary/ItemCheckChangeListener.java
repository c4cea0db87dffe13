/*
 * Checkbox listener for download rows. Each checkbox tag must hold a DownloadItem; its selected
 * flag follows the check state, and the totals are then worked out again.
 */
package com.torvibex.dictionary;

import android.widget.CompoundButton;

final class ItemCheckChangeListener
implements CompoundButton.OnCheckedChangeListener {
    ItemCheckChangeListener(DownloadSelectedActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        ((DownloadItem) compoundButton.getTag()).selected = isChecked;
        activity.updateTotals();
    }

    private final DownloadSelectedActivity activity;
}
