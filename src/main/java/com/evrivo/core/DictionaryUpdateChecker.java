/*
 * Finds sound files whose version or size no longer matches the values in the app's string
 * resources, and deletes them. init fills two maps keyed by each sound part name, one holding the
 * expected version and one the expected byte size. deleteOutdated walks those parts in the sound
 * storage path and calls isOutdated on each. isOutdated opens each .sdc file through an
 * EngineHolder to read its version.
 */
package com.evrivo.core;

import android.content.Context;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.util.HashMap;

public final class DictionaryUpdateChecker {

    private Context context;

    private HashMap versions = new HashMap();
    private HashMap sizes = new HashMap();
    private int[] sectionIds;

    public DictionaryUpdateChecker(Context context) {
        this.context = context;
        init();
    }

    private static File getFile(final String path, final String fileName) {
        // Adds a slash only when missing, e.g. /sd/bases and part gives /sd/bases/part.sdc.
        final String str = path.endsWith("/") ? path : path + "/";
        return new File(str + fileName + ".sdc");
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    private void init() {
        final int sounds[] = new int[]{
            R.string.shdd_id_sound_part1,
            R.string.shdd_id_sound_part2};
        sectionIds = new int[]{
            R.string.shdd_id_sound_part1,
            R.string.shdd_id_sound_part2};
        final int[] versionIds = new int[]{
            R.string.shdd_id_sound_version1,
            R.string.shdd_id_sound_version2};
        final int[] sizeIds = new int[]{
            R.string.shdd_id_sound_size1,
            R.string.shdd_id_sound_size2};
        for (int i = 0; i < sounds.length; i++) {
            String sound = getString(sounds[i]);
            versions.put(sound, getString(versionIds[i]));
            sizes.put(sound, getString(sizeIds[i]));
        }
    }

    private boolean isOutdated(final String path, final String fileName) {
        String v;
        EngineHolder holder = new EngineHolder(context);
        try {
            holder.openDictionary(getFile(path, fileName).getAbsolutePath());
            v = holder.getVersion();
        } catch (Exception ex) {
            // A file that cannot be opened or read is treated as up to date and kept.
            return false;
        } finally {
            holder.release();
        }
        // When the file version is null or either version is 0.0, only the size decides. Otherwise
        // a differing version or size marks the file outdated, e.g. expected 2.1 with 1000 bytes
        // against a 2.1 file of 999 bytes is outdated.
        if (v == null || v.equals("0.0") || ((String) versions.get(fileName)).equals("0.0")) {
            return getFileLength(fileName, path) != Long.parseLong((String) sizes.get(fileName));
        }
        return !v.equals(versions.get(fileName)) || getFileLength(fileName, path) != Long.parseLong((String) sizes.get(fileName));
    }

    /**
     * Takes the arguments of getFile in reverse order: the file name, then the directory.
     */
    private static long getFileLength(final String fileName, final String path) {
        final File file = getFile(path, fileName);
        return file.length();
    }

    public final boolean deleteOutdated() {
        boolean hasNewSound = false;
        final String soundPath = DictionaryManager.getBasePath(context, AppSettings.getStorageSound());
        for (int id : sectionIds) {
            final String name = getString(id);
            // Parts with an empty resource name are skipped; hasNewSound turns true for each
            // outdated file found, whether or not delete succeeds.
            if (!name.equals("") && getFile(soundPath, name).exists() && isOutdated(soundPath, name)) {
                File file = getFile(soundPath, name);
                if (file.exists()) {
                    file.delete();
                }
                hasNewSound = true;
            }
        }
        return hasNewSound;
    }
}
