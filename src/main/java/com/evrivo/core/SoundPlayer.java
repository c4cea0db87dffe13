/*
 * Plays sound through a singleton created on first use, in one of two ways. It either passes a
 * file descriptor, Uri or path string to a MediaPlayer, or writes raw 16-bit mono PCM to a static
 * AudioTrack. For MediaPlayer playback, the listener classes start the player once it is prepared
 * and release it on completion or error. For PCM, a TrackReleaser posted to the main looper
 * releases the track after the computed duration and clears playingBuffer, so the next clip can
 * start. The volume is the music stream level read once at construction.
 */
package com.evrivo.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SoundPlayer {
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private int volume;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes the instance to
     * other threads.
     */
    private static volatile SoundPlayer instance = null;
    boolean playingBuffer;

    private SoundPlayer(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        this.volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(context);
                }
            }
        }
        return instance;
    }

    public static FileDescriptor writeTempFile(Context context, byte[] data) throws IOException {
        // Created in the app cache directory. The suffix has no dot, so names end in "mp3"
        // directly after the random part.
        File tempFile = File.createTempFile("temp", "mp3", context.getCacheDir());
        // The file is deleted once it is open; the input stream stays open so the returned
        // descriptor remains valid.
        tempFile.deleteOnExit();
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));
        out.write(data);
        out.close();
        FileInputStream in = new FileInputStream(tempFile);
        tempFile.delete();
        return in.getFD();
    }

    /**
     * stop() may throw in states such as idle. That is ignored and the player is released in any
     * case.
     */
    protected static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
            }
            player.release();
        }

    }

    /**
     * Returns without doing anything while a previous clip is still playing, so a new request
     * never interrupts one. An idle previous player is released first. prepare blocks until the
     * source is ready, and starting is left to PreparedStarter.
     */
    public final void playSource(Context context, Object source) throws IOException {
        if (source == null) {
            return;
        }

        if (mediaPlayer != null) {
            try {
                if (!mediaPlayer.isPlaying()) {
                    releasePlayer(mediaPlayer);
                } else {
                    return;
                }
            } catch (IllegalStateException e) {
                mediaPlayer.release();
            }
        }

        mediaPlayer = new MediaPlayer();
        if (mediaPlayer != null) {
            // The stream volume index becomes a 0 to 1 gain.
            float gain = (float) volume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A stored level of 7 with a maximum of 15 gives a gain of about 0.47 on both
            // channels.
            mediaPlayer.setVolume(gain, gain);
            // Accepts a FileDescriptor or a Uri; for any other object, its toString is used as the
            // data source.
            if (source instanceof FileDescriptor) {
                mediaPlayer.setDataSource((FileDescriptor) source);
            } else if (source instanceof Uri) {
                mediaPlayer.setDataSource(context, (Uri) source);
            } else {
                mediaPlayer.setDataSource(source.toString());
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new PreparedStarter(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.prepare();
        }

    }


    /**
     * Calls are ignored while a clip is playing; only TrackReleaser clears playingBuffer. The
     * duration assumes 2 bytes per sample, so 32000 bytes at 16000 Hz give 1000 ms.
     */
    public final synchronized void playPcm(byte[] pcmData, int sampleRate) {
        if (pcmData != null && !playingBuffer) {
            playingBuffer = true;
            float bytesPerSecond = sampleRate * 2.0F;
            long duration = (long) ((pcmData.length / bytesPerSecond) * 1000.0F);
            // Static mode with the buffer size equal to the data length, so a single write
            // holds the whole sound.
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, pcmData.length, AudioTrack.MODE_STATIC);
            audioTrack.setStereoVolume(1.0F, 1.0F);
            audioTrack.write(pcmData, 0, pcmData.length);
            audioTrack.play();
            // The track is released on the main thread once the clip's computed length has passed.
            new Handler(Looper.getMainLooper()).postDelayed(new TrackReleaser(this, audioTrack), duration);
        }

    }
}
