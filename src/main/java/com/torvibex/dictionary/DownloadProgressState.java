/*
 * Mutable progress record for one progress screen. The retry listener resets progress to 0 and
 * startTime to -1.
 */
package com.torvibex.dictionary;

final class DownloadProgressState {
    DownloadProgressState(DownloadProgressActivity activity) {
        super();
        this.activity = activity;
    }

    final DownloadProgressActivity activity;
    long downloadedBytes;
    double progress;
    long startTime;
    long totalBytes;
}
