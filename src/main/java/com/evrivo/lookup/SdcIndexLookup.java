package com.evrivo.lookup;

import com.evrivo.core.loadbase.DownloadItem;

final public class SdcIndexLookup extends IndexLookup {

    public SdcIndexLookup(DownloadItem loader) {
        super(loader);
    }

    /**
     * Passes the index straight to the backend; throws if no backend has been set.
     */
    public synchronized final int playSound(int wordIndex) {
        return wrapper.playSound(wordIndex);
    }
}
