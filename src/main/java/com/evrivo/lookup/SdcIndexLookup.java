package com.evrivo.lookup;

import com.evrivo.core.loadbase.DownloadItem;

final public class SdcIndexLookup extends IndexLookup {

    public SdcIndexLookup(DownloadItem loader) {
        super(loader);
    }

    /**
     * Passes the id straight to the backend; throws if no backend has been set.
     */
    public synchronized final int findIndexById(int id) {
        return wrapper.playSound(id);
    }
}
