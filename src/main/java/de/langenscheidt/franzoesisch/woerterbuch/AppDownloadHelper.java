package de.langenscheidt.franzoesisch.woerterbuch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvibex.component.http_downloader.DownloadClientHelper;

/**
 * Gives the download notifications the app icon.
 */
public final class AppDownloadHelper implements DownloadClientHelper {
    private final Context context;

    public AppDownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Null when the app icon is not a bitmap.
     */
    @Override
    public final Bitmap getLargeIcon(Object item) {
        // The item is ignored, so every notification gets the same icon. The icon is decoded again
        // on each call.
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }
}
