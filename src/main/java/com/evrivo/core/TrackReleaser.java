/*
 * Runs after a PCM clip's duration. It clears the owner's playingBuffer flag, which lets the next
 * playPcm call play, and releases the AudioTrack.
 */
package com.evrivo.core;

import android.media.AudioTrack;

final class TrackReleaser implements Runnable {
    final SoundPlayer owner;
    final AudioTrack track;

    TrackReleaser(SoundPlayer _owner, AudioTrack _track) {
        owner = _owner;
        track = _track;
    }

    @Override
    public final void run() {
        owner.playingBuffer = false;
        track.release();
    }
}
