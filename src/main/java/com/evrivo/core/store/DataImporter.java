/*
 * Copies history and favorites rows from another installed package's content provider into this
 * app's local tables, once per dictionary, and then fills in missing languages. importIfNeeded
 * reads a per-dictionary state in the "difs" preferences, looks for the package and its
 * "<package>.data" provider, and queues a DataImporter on a shared executor. run imports both
 * tables, stores "imported" and posts an ImportCallback, which may call fillMissingLanguages. The
 * "state_" and "nf_" keys, suffixed with the dictionary key, hold the progress these steps share.
 */
package com.evrivo.core.store;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.DictionaryGroup;
import com.evrivo.core.LanguagePair;

import de.langenscheidt.franzoesisch.woerterbuch.AppHost;
import de.langenscheidt.franzoesisch.woerterbuch.DictionaryInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataImporter implements Runnable {

    Context context;
    private DictionaryInfo dictionaryInfo;
    private SharedPreferences prefs;
    private String packageName;
    private Handler handler;

    private DataImporter(Context context, DictionaryInfo dictionaryInfo, String packageName, SharedPreferences prefs) {
        this.context = context;
        this.dictionaryInfo = dictionaryInfo;
        this.packageName = packageName;
        this.prefs = prefs;
        // Built on the thread that calls importIfNeeded, so the callback posted from run executes
        // on that thread's looper, not on the executor thread.
        handler = new Handler();
    }

    /**
     * Created on first use and shared by all imports; its single thread runs queued imports one
     * after another in submission order.
     */
    private static ExecutorService executor;

    /**
     * Tries to import history and favorites from the content provider of the installed package
     * found for the current dictionary. The import state is kept in preferences per dictionary,
     * so it is not repeated once the data was imported or the package was not found.
     *
     *
     * @param context context
     * @param dictionaryInfo the app hosted dictionary to import data of
     */
    public static void importIfNeeded(Context context, DictionaryInfo dictionaryInfo) {
        if(LaunchApplication.isDisabled()) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("difs", Context.MODE_PRIVATE);
        String state = prefs.getString("state_" + dictionaryInfo.key, null);
        // Either final state stops further attempts; null or any other value lets the lookup run.
        if("imported".equals(state) || "not_installed".equals(state)) {
            return;
        }

        final String packageName = AppHost.instance().findPackage(LaunchApplication.currentDictionary());
        if(null == packageName) {
            // not installed
            prefs.edit().putString("state_" + dictionaryInfo.key, "not_installed").commit();
        } else {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
                ProviderInfo[] providers = info.providers;
                // If there are no providers, or none with the expected authority, no state is
                // written, so a later call checks again.
                if(null != providers) {
                    boolean providerFound = false;
                    for(ProviderInfo provider: info.providers) {
                        // For package "com.example.app" the expected authority is
                        // "com.example.app.data".
                        String authority = "%package_name%.data".replace("%package_name%", packageName);
                        if(authority.equals(provider.authority)) {
                            providerFound = true;
                            break;
                        }
                    }
                    if(providerFound) {
                        if(null == executor)
                            executor = Executors.newSingleThreadExecutor();
                        executor.submit(new DataImporter(context, dictionaryInfo, packageName, prefs));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                prefs.edit().putString("state_" + dictionaryInfo.key, "not_installed").commit();
            }
        }
    }

    /**
     * Does nothing until the import state is "imported". The "nf_" flag defaults to true and is
     * cleared only after both tables were updated without an exception, so a failure is retried on
     * the next call.
     */
    public static void fillMissingLanguages(Context context, DictionaryInfo info, DictionaryGroup group) {
        if(LaunchApplication.isDisabled()) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("difs", Context.MODE_PRIVATE);
        String state = prefs.getString("state_" + info.key, null);
        if(!"imported".equals(state)) {
            return;
        }
        if(prefs.getBoolean("nf_" + info.key, true)) {
            try {
                HistoryTable historyTable = new HistoryTable(context);
                fillLanguageColumn(historyTable, group);
                FavoritesTable favoritesTable = new FavoritesTable(context);
                fillLanguageColumn(favoritesTable, group);
                prefs.edit().putBoolean("nf_" + info.key, false).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With one dictionary list, every row without a language gets the source code. With more
     * lists, rows with ListId 0 get the source code of the pair at entry 0, and all remaining null
     * rows get its target code. The order matters: running the target update first would also tag
     * the ListId 0 rows.
     */
    private static void fillLanguageColumn(DbTable table, DictionaryGroup group) {
        // fill the 'language' column of records that have none
        table.open();
        try {
            final ContentValues values = new ContentValues(1);
            if(group.getDictionaryLists().size() == 1) {
                // update all records with null language to the source language of the dictionary
                values.put("language", group.getFirstDictionary().getLanguagePair().getSource().code);
                table.update(values, "language" + " IS NULL");
            } else {
                // update source - list index 0, target - all other
                final LanguagePair pair = group.getFirstDictionary().getEntryAt(0).getLanguagePair();
                values.put("language", pair.getSource().code);
                table.update(values, "language" + " IS NULL AND ListId = 0");
                values.put("language", pair.getTarget().code);
                table.update(values, "language" + " IS NULL");
            }
        } finally {
            try {
                table.close();
            } catch (Exception ignored) {}
        }

    }

    private void importTable(String table, DbTable dbTable) {
        dbTable.open();
        Cursor importCursor = null;
        try {
            String authority = "%package_name%.data".replace("%package_name%", packageName);
            importCursor = context.getContentResolver().query(Uri.parse("content://" + authority + "/" + table), null, null, null, null);
            if(null != importCursor) {
                dbTable.importCursor(importCursor);
            }
        } finally {
            try {
                dbTable.close();
            } catch (Exception ignored) {}
            if(null != importCursor) {
                try {
                    importCursor.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * An exception is printed and swallowed, and the state still becomes "imported", so no further
     * import is tried; if history throws, favorites is not reached.
     */
    @Override
    public final void run() {
        try {
            importTable("history", new HistoryTable(context));
            importTable("favorites", new FavoritesTable(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.edit().putString("state_" + dictionaryInfo.key, "imported").commit();
        handler.post(new ImportCallback(this));
    }
}
