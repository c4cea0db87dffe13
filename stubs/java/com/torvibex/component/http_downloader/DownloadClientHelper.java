package com.torvibex.component.http_downloader;

import android.graphics.Bitmap;

/**
 * Stand-in for the HTTP downloader component's DownloadClientHelper: the app's side of the
 * download notifications.
 */
public interface DownloadClientHelper {
    Bitmap getLargeIcon(Object item);
}
