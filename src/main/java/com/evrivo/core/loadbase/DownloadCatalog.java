/*
 * Keeps a process-wide list of downloadable files built from string resources, here two sound
 * parts, and derives their paths on disk. getInstance creates the single instance on its first
 * call and afterwards only swaps in the newest Context, which getString then uses; clearInstance
 * drops the instance so the next call rebuilds the list. A path is the base directory from
 * DictionaryManager.getBasePath for a storage index, then the file name and the FileKind
 * extension. For sound items the index is read from the "Settings" preferences keyed by file name,
 * where DownloadItem.saveSelectedIndex writes it.
 */
package com.evrivo.core.loadbase;

import android.content.Context;

import com.evrivo.core.DictionaryManager;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.List;

public final class DownloadCatalog {

    private static DownloadCatalog instance;

    private Context context;

    public static DownloadCatalog getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCatalog(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    private DownloadCatalog(Context context) {
        this.context = context;
		// The field has no initializer, so items is always null here and the list is filled once
		// per instance.
		if (items == null) {
			items = new ArrayList<DownloadItem>(6);

            items.add(createItem(
                      R.string.shdd_id_sound_part1, R.string.shdd_url_sound1, R.string.shdd_id_sound_size1, R.string.shdd_id_sound_version1,
                      DownloadType.SOUND, FileKind.SDC, R.string.shdd_sound_language1));
            items.add(createItem(
                      R.string.shdd_id_sound_part2, R.string.shdd_url_sound2, R.string.shdd_id_sound_size2, R.string.shdd_id_sound_version2,
                      DownloadType.SOUND, FileKind.SDC, R.string.shdd_sound_language2));

		}
    }

    private List items;


    public final List getItems() {
		return items;
	}

    private DownloadItem createItem(int titleRes, int urlRes, int sizeRes, int versionRes, DownloadType type, FileKind kind, int languageRes) {
		DownloadItem item = new DownloadItem();
		item.fileName = getString(titleRes);
		item.url = getString(urlRes);
		// The size string must parse as a long; a non-numeric resource makes Long.valueOf throw
		// NumberFormatException, and the constructor fails.
		item.size = Long.valueOf(getString(sizeRes));
		item.version = getString(versionRes);
		item.kind = kind;
		item.type = type;
		// -1 means there is no language resource, and language stays null.
		if (languageRes != -1) {
			item.language = getString(languageRes);
		}

		return item;
	}

    private String getString(int id) {
        return context.getString(id);
    }

    public final List getItemsOfType(DownloadType type) {
        List ret = new ArrayList<DownloadItem>(2);

        List<DownloadItem> allItems = this.items;

        for (DownloadItem item: allItems) {
            // Items with an empty file name are left out even when their type matches.
            if (!item.isNameEmpty() && item.type == type) {
                ret.add(item);
            }
        }
        return ret;
    }

    public static String getItemPath(Context context, DownloadItem item) {
        return getItemPathForKind(context, item, item.kind);
    }

    public static String getItemPathForKind(Context context, DownloadItem item, FileKind kind) {
        int savedIndex;
        // Sound files use the index saved when the file was found, defaulting to 1; word items
        // always use 1, and the default branch uses 2.
        switch (item.type) {
            case SOUND:
                savedIndex = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt(item.fileName,1);
                break;

            case WORDS:
                savedIndex = 1;
                break;

            default:
                savedIndex = 2;
                break;
        }

        switch (item.type) {
            case SOUND:
            case WORDS:
            default:
                return buildPath(context, item.fileName, kind, savedIndex);
        }
    }

    public static String buildPath(Context context, String name, FileKind kind, int savedIndex) {
        String sdcardDir = DictionaryManager.getBasePath(context, savedIndex);
        StringBuilder ret = new StringBuilder();
        // Example: base directory D, name part1 and SDC give D/part1.sdc.
        ret.append(sdcardDir).append("/").append(name).append(kind.toString());

        return ret.toString();
    }

    public static void clearInstance() {
        instance = null;
    }
}
