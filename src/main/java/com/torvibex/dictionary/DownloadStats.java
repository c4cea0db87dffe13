/*
 * Holder for a start and an end offset; both are zero until they are set.
 */
package com.torvibex.dictionary;

final class DownloadStats {
    DownloadStats() {
        super();
    }

    long endOffset;
    long startOffset;
}
