/*
 * Opens the dictionary engines and keeps them as the current DictionaryGroup session, and resolves
 * where dictionary and sound files live on storage. load first runs refreshSettings to update the
 * AppSettings morphology flags. It then opens the main and phrase engines, adds a MorphoEngine
 * when translating is on, and only then replaces the old session. Path lookups read the static
 * lists filled by StoragePaths.scan.
 */
package com.evrivo.core;

import android.content.Context;
import android.os.Environment;

import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.StorageType;
import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.DownloadItem;
import com.evrivo.wrappers.engine.JNIEngine;

import de.langenscheidt.franzoesisch.woerterbuch.MorphoSupport;
import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.util.List;

public final class DictionaryManager {

    private DictionaryGroup session;
    private Context context;
    private String[] soundPartIds = new String[2];
    /**
     * A morpho file counts as installed when its name starts with either id; both ids empty turns
     * morphology readiness off.
     */
    private String[] morphoIds = new String[2];

    public DictionaryManager(final Context context) {
        super();
        this.context = context;
        soundPartIds[0] = this.context.getString(R.string.shdd_id_sound_part1);
        soundPartIds[1] = this.context.getString(R.string.shdd_id_sound_part2);
        morphoIds[0] = this.context.getString(R.string.shdd_morph_id1);
        morphoIds[1] = this.context.getString(R.string.shdd_morph_id2);
    }

    public static String getAppFilesPath(final Context context) {
        // Relative, with no leading slash, so it is appended after a root ending in a slash, e.g.
        // package a.b gives Android/data/a.b/files.
        return "Android/data/" + context.getPackageName() + "/files";
    }

    // storage types: 1 external, 2 application files dir, 3 internal SD
    public static String getBasePath(final Context context, int storageType) {
        // A storageType other than 1, 2 or 3, or a null files dir for type 2, yields an empty
        // string.
        final StringBuilder result = new StringBuilder();
        switch (storageType) {
            case 2:
                final File internalFilesDir = context.getFilesDir();
                if (internalFilesDir != null) {
                    result.append(internalFilesDir.getAbsolutePath());
                }
                break;
            case 1:
            case 3:
                String externalRoot = getExternalRoot();
                StorageType st;
                switch (storageType) {
                    case 1:
                        st = StorageType.EXTERNAL;
                        break;
                    case 3:
                        st = StorageType.INTERNAL_SD;
                        break;
                    default:
                        st = null;
                        break;
                }
                // The platform path of the chosen StorageType wins when available, else the
                // getExternalRoot path is kept; e.g. EXTERNAL at /mnt/sdcard becomes /mnt/sdcard/
                // followed by the bases dir.
                if (st.isAvailable()) {
                    externalRoot = st.getPath();
                }
                if (!externalRoot.endsWith("/")) {
                    externalRoot += "/";
                }

                final String basesDir = context.getString(R.string.sdcard_bases_dir);

                if (basesDir != null) {
                    result.append(externalRoot).append(basesDir);
                } else {
                    result.append(externalRoot).append(getAppFilesPath(context));
                }
        }
        return result.toString();
    }

    private boolean openDictionary(JNIEngine engine) throws Exception {
        boolean result = false;
        // Embedded dictionaries open at an offset inside their container. A standalone file opens
        // at offset 0 only when its byte length equals the size resource exactly. A non-numeric
        // size resource throws, which load reports as ERROR.
        if (DictionaryUtils.isEmbeddedDictionary(context)) {
            engine.open(DictionaryUtils.getEmbeddedDictionaryPath(context), DictionaryUtils.getEmbeddedDictionaryOffset(context));
            result = true;
        } else {
            String dictionary = LaunchApplication.getDictionaryFilePath();
            if (dictionary != null) {
                File dictionaryFile = new File(dictionary);
                if (dictionaryFile.isFile()
                        && dictionaryFile.length() == Long.parseLong(context.getString(R.string.shdd_id_dictionary_size1))) {
                    engine.open(dictionaryFile.getAbsolutePath(), 0L);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Takes the first removable root, else the first internal root, from the last
     * StoragePaths.scan; with both lists empty, such as before any scan, the platform external
     * storage directory is used.
     */
    public static String getExternalRoot() {
        String externalRoot;
        if (!StoragePaths.removableStorage.isEmpty()) {
            //removable storage - to use
            externalRoot = (String) StoragePaths.removableStorage.get(0);
        } else if (!StoragePaths.internalStorage.isEmpty()) {
            //internal storage - no sdcard
            externalRoot = (String) StoragePaths.internalStorage.get(0);
        } else {
            externalRoot = Environment.getExternalStorageDirectory().getPath();
        }
        return externalRoot;
    }

    private boolean updateMorphoFlag() {
        boolean result = false;
        // When morphology is not ready the translating flag is left as is and false is returned.
        if (AppSettings.isReady()) {
            final String[] morphoFiles = DictionaryUtils.getFilesByType(context, "morpho");
            outerloop :for (String morphoFile : morphoFiles) {
                for (String id : this.morphoIds) {
                    if (morphoFile.startsWith(id)) {
                        result = true;
                        break outerloop;
                    }
                }
            }
            AppSettings.setTranslating(result);
            result = AppSettings.isTranslating();
        }
        return result;
    }

    public final DictionaryGroup getSession() {
        return session;
    }

    public final boolean isLoaded() {
        return session != null;
    }

    public final DictionaryGroup getDictionaryGroup() {
        return session;
    }

    public final void refreshSettings() {
        if (morphoIds[0].compareTo("") == 0 && morphoIds[1].compareTo("") == 0) {
            AppSettings.setReady(false);
        } else {
            AppSettings.setReady(MorphoSupport.isAvailable(LaunchApplication.getInstance()));
        }

        List<DownloadItem> items = DownloadCatalog.getInstance(context).getItems();
        for (DownloadItem item : items) {
            item.isDownloaded(context);
        }
        updateMorphoFlag();

    }

    public final int load() {
        refreshSettings();
        final JNIEngine engine = new JNIEngine();
        final JNIEngine phraseEngine = new JNIEngine();
        MorphoEngine morphoEngine = null;
        try {
            // A missing or mismatched main dictionary ends loading with NO_DICTIONARY; the phrase
            // engine is opened from the same source and its result is not checked.
            if (!openDictionary(engine)) {
                return LoadResult.NO_DICTIONARY;
            }
            openDictionary(phraseEngine);

            if (updateMorphoFlag()) {
                morphoEngine = new MorphoEngine(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            engine.close();
            phraseEngine.close();
            return LoadResult.ERROR;
        }
        // The old group is released only once a complete replacement exists.
        if (session != null) {
            session.release();
        }
        session = new DictionaryGroup(engine, phraseEngine, morphoEngine, context);
        return LoadResult.LOADED;
    }
}
