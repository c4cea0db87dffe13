/*
 * Starts a MediaPlayer as soon as it reports that it is prepared.
 */
package com.evrivo.core;

import android.media.MediaPlayer;

final class PreparedStarter implements MediaPlayer.OnPreparedListener {
    final SoundPlayer owner;

    PreparedStarter(SoundPlayer _owner) {
        owner = _owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
