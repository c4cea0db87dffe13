package com.evrivo.core.loadbase;

import android.content.Context;
import android.content.Intent;

import com.torvibex.dictionary.DownloadProgressActivity;
import com.torvibex.dictionary.Start;

import java.io.File;

/**
 * File lengths, size and time texts, and the intents the download notifications open.
 */
public final class DownloadUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * 0 when the file does not exist.
     */
    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /**
     * e.g. 1536 gives "1.5 KB".
     */
    public static String formatSize(double bytes) {
        int unit = 0;
        // Stops at GB, so larger values stay in GB. For example, 2 TB gives "2048.0 GB".
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        // Whole bytes print without decimals, e.g. 512 gives "512 B". The decimal separator
        // follows the default locale.
        return String.format(unit == 0 ? "%.0f %s" : "%.1f %s", bytes, UNITS[unit]);
    }

    /**
     * Seconds as h:mm:ss, e.g. 3725 gives "1:02:05".
     */
    public static String formatTime(long seconds) {
        // Hours are not capped, e.g. 90000 gives "25:00:00".
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static Intent getProgressIntent(Context context) {
        // NEW_TASK lets the intent start from a context that is not an activity.
        return new Intent(context, DownloadProgressActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getMainIntent(Context context) {
        return new Intent(context, Start.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
