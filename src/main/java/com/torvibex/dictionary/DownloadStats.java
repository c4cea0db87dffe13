package com.torvibex.dictionary;

/**
 * Start and end offsets of a download range. Both start at zero.
 */
final class DownloadStats {
    private DownloadStats() {
        super();
    }

    DownloadStats(byte marker) {
        this();
    }

    long endOffset;
    long startOffset;
}
