package com.evrivo.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the engine's callbacks: article blocks, search progress and sound.
 */
public abstract class CallbackHandler extends Handler {
    /**
     * Messages are handled on this looper's thread, not on the engine's thread.
     */
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    /**
     * Read on the engine's search thread; false stops the search.
     */
    public abstract boolean isSearchRunning();

    /**
     * PCM sound of the engine, called on the engine's thread.
     */
    public abstract void onSound(byte[] data, int length, int tag);
}
