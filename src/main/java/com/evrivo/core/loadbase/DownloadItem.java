/*
 * Describes one downloadable file and checks whether it is already on disk. isDownloaded tries
 * storage indexes 1 to 3. When it finds a sound file with the expected size, it records that index
 * in the "Settings" preferences, where DownloadCatalog.getItemPathForKind reads it back.
 */
package com.evrivo.core.loadbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrivo.core.DictionaryUtils;

import java.io.File;

public class DownloadItem {
    public String fileName;
    public FileKind kind;
    public String url;
    public long size;
    public String version;

    public DownloadType type;

    public String language;

    public final String getPath(Context context, int savedIndex) {
        return DownloadCatalog.buildPath(context, fileName, kind, savedIndex);
    }

    public final boolean isNameEmpty() {
        // fileName must be set, because a null name throws NullPointerException here.
        return fileName.equals("");
    }

    public final boolean isDownloaded(Context context) {
        // An installed words base counts as downloaded without any file check.
        if (type == DownloadType.WORDS && DictionaryUtils.isWordsBaseInstalled(context)) {
            return true;
        }

        savedIndexLoop:
        for (int savedIndex = 1;
             savedIndex <= 3;
             savedIndex++) {

            String path = getPath(context, savedIndex);
            File file = new File(path);
            // A file counts only when its length equals the expected size, so a partial file at
            // one index lets the loop try the next index.
            if (!(file.exists() && size == file.length())) {
                continue savedIndexLoop;
            }
            switch (type) {
                case SOUND:
                    saveSelectedIndex(context, savedIndex);
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    public final String getTempPath(Context context, int savedIndex) {
        return DownloadCatalog.buildPath(context, fileName, FileKind.TMP, savedIndex);
    }

    public final void saveSelectedIndex(Context context, int index) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(fileName, index);
        editor.commit();
    }

}
