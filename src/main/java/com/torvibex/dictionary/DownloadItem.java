package com.torvibex.dictionary;

/**
 * Catalogue entry with selection and per-item progress state added for the download screen.
 */
final class DownloadItem
extends com.evrivo.core.loadbase.DownloadItem {
    /**
     * Copies the base entry's fields one by one. A field added to the base entry is not carried over
     * unless it is copied here.
     */
    public DownloadItem(DownloadSelectedActivity activity, com.evrivo.core.loadbase.DownloadItem item) {
        this.selected = false;
        this.activity = activity;
        this.fileName = item.fileName;
        this.url = item.url;
        this.size = item.size;
        this.version = item.version;
        this.kind = item.kind;
        this.type = item.type;
        this.language = item.language;
    }

    public boolean selected;
    final DownloadSelectedActivity activity;
    public long lastUpdate;
    public long totalBytes;
    public long downloadedBytes;
}
