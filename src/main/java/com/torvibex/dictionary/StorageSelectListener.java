/*
 * Radio button listener that maps the checked button to a storage type on the selection screen and
 * then notifies the screen.
 */
package com.torvibex.dictionary;

import android.widget.CompoundButton;

final class StorageSelectListener
implements CompoundButton.OnCheckedChangeListener {
    StorageSelectListener(DownloadSelectedActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Unchecks are ignored, so each switch between buttons acts once, for the newly checked
        // button.
        if(isChecked) {
            if(compoundButton.getId() == StorageType.EXTERNAL.getRadioButtonId()) {
                this.activity.storageType = StorageType.EXTERNAL;
            }
            else if(compoundButton.getId() == StorageType.INTERNAL.getRadioButtonId()) {
                this.activity.storageType = StorageType.INTERNAL;
            }
            else {
                this.activity.storageType = StorageType.INTERNAL_SD;
            }
            this.activity.onStorageChanged();
        }
    }

    private final DownloadSelectedActivity activity;
}
