/*
 * Enum of the three storage choices, each mapped to a radio button id and a file system path.
 * Space figures come from StatFs on that path. The external and internal SD choices use the first
 * entry of their StoragePaths list and fall back to the external root when that list is empty.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.widget.RadioButton;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.StoragePaths;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public enum StorageType {
    INTERNAL,
    EXTERNAL,
    INTERNAL_SD;

    /**
     * Multiplies the block size by the total or the available block count in long arithmetic. For
     * example, 4096-byte blocks times 1000 available blocks gives 4,096,000 bytes.
     */
    private long getBlockBytes(boolean total) {
        StatFs statFs = new StatFs(getPath());
        long blockSize = statFs.getBlockSize();
        if(total) {
            return blockSize * statFs.getBlockCount();
        }
        return blockSize * statFs.getAvailableBlocks();
    }

    public final long getAvailableBytes() {
        return this.getBlockBytes(false);
    }

    public final RadioButton getRadioButton(Activity context) {
        return (RadioButton)context.findViewById(getRadioButtonId());
    }

    /**
     * Switches on ordinal, so reordering the constants changes which button each one maps to. The
     * -1 default is returned only when no case matches.
     */
    public final int getRadioButtonId() {
        int id = -1;
        switch(ordinal()) {
            case 0: {
                id = R.id.radio_btn_internal;
                break;
            }
            case 2: {
                id = R.id.radio_btn_internal_sd;
                break;
            }
            case 1: {
                id = R.id.radio_btn_external;
                break;
            }
        }
        return id;
    }

    public final long getTotalBytes() {
        return this.getBlockBytes(true);
    }

    public final String getPath() {
        String path;
        // The cases follow ordinal order: 0 is INTERNAL, 1 is EXTERNAL and 2 is INTERNAL_SD. None
        // of the three constants reaches the default branch.
        switch(ordinal()) {
            case 1: {
                // isAvailable has confirmed that the list has an entry, so get(0) here does not
                // run past the end.
                if(this.isAvailable()) {
                    path = (String) StoragePaths.removableStorage.get(0);
                }
                else {
                    path = com.evrivo.core.DictionaryManager.getExternalRoot();
                }
                break;
            }
            case 2: {
                if(this.isAvailable()) {
                    path = (String) StoragePaths.internalStorage.get(0);
                }
                else {
                    path = com.evrivo.core.DictionaryManager.getExternalRoot();
                }
                break;
            }
            case 0: {
                // INTERNAL always uses the device data directory and does not depend on
                // StoragePaths.
                path = Environment.getDataDirectory().getPath();
                break;
            }
            default: {
                path = DictionaryManager.getExternalRoot();
                break;
            }
        }
        return path;
    }

    /**
     * INTERNAL is always available. The other two depend on whether their path list has any
     * entries.
     */
    public final boolean isAvailable() {
        boolean available = true;
        switch(ordinal()) {
            case 0: {
                available = true;
                break;
            }
            case 2: {
                available = !StoragePaths.internalStorage.isEmpty();
                break;
            }
            case 1: {
                available = !StoragePaths.removableStorage.isEmpty();
                break;
            }
            default: {
                available = false;
                break;
            }
        }
        return available;
    }
}
