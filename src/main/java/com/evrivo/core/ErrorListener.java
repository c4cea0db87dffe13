/*
 * On a playback error, releases the MediaPlayer and calls the optional delegate's completion
 * callback. Returning true marks the error as handled, so the player does not also call its
 * completion listener.
 */
package com.evrivo.core;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    final SoundPlayer owner;
    final MediaPlayer.OnCompletionListener delegate;

    ErrorListener(SoundPlayer _owner) {
        owner = _owner;
        delegate = null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SoundPlayer.releasePlayer(mp);
        if (delegate != null) {
            delegate.onCompletion(mp);
        }
        return true;
    }
}
