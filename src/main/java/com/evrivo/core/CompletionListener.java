/*
 * Releases a finished MediaPlayer through SoundPlayer.releasePlayer, then calls the optional
 * delegate, which the constructor sets to null.
 */
package com.evrivo.core;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer owner;
    final MediaPlayer.OnCompletionListener delegate;

    CompletionListener(SoundPlayer _owner) {
        owner = _owner;
        delegate = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SoundPlayer.releasePlayer(mp);
        if (delegate != null) {
            delegate.onCompletion(mp);
        }
    }
}
