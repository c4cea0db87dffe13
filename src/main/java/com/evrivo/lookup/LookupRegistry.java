/*
 * Keeps at most one IndexLookup per language code, each backed by an opened downloaded base.
 * registerLoader picks a backend by language, opens the item's file and stores an SDC lookup under
 * the language code. getLookup and findLookupById read the map, and releaseAll closes every lookup
 * and empties it.
 */
package com.evrivo.lookup;

import android.content.Context;
import android.os.Handler;

import com.evrivo.dictionary.DictionaryException;
import com.evrivo.errors.LoadException;
import com.evrivo.core.Language;
import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.DownloadItem;
import com.evrivo.wrappers.dictionary.BaseDictionary;
import com.evrivo.wrappers.dictionary.DictionaryBackend;
import com.evrivo.wrappers.dictionary.EngineDictionary;

import java.util.HashMap;
import java.util.Map;

public final class LookupRegistry {
    private Context context;
    private Handler handler;

    private Map lookups;

    public LookupRegistry(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Keys are Integer language codes as produced by Language.fromCode(...).code; values are
        // IndexLookup instances.
        lookups = new HashMap(2);
    }

    /**
     * Returns null when no lookup is registered for the code.
     */
    public final IndexLookup getLookup(int languageCode) {
        return (IndexLookup) lookups.get(languageCode);
    }

    /**
     * Each backend is closed before the map is cleared; afterwards the same languages can be
     * registered again.
     */
    public final void releaseAll() {
        for (Object o : lookups.values()) {
            ((IndexLookup) o).release();
        }
        lookups.clear();
    }

    public final void registerLoader(DownloadItem loader) {
        if (loader == null) return;
        int l = Language.fromCode(loader.language).code;
        // A second loader for a language that is already registered is ignored, so the first one
        // stays.
        if (!lookups.containsKey(l)) {
            DictionaryBackend backend;
            // Chinese bases use EngineDictionary; all other languages use BaseDictionary.
            if (Language.fromCode(loader.language) == Language.Chinese) {
                backend = new EngineDictionary(handler, context);
            } else {
                backend = new BaseDictionary(handler, context);
            }
            try {
                // A base that does not open is not registered.
                backend.open(DownloadCatalog.getItemPath(context, loader));
            } catch (DictionaryException e) {
                e.printStackTrace();
                return;
            } catch (LoadException e) {
                e.printStackTrace();
            }
            IndexLookup lookup = null;
            // Only SDC items get a lookup; for any other kind, the opened backend is closed below
            // and nothing is registered.
            switch (loader.kind) {
                case SDC: lookup = new SdcIndexLookup(loader);
                    break;
            }
            if (lookup != null) {
                lookup.setWrapper(backend);
                lookups.put(l, lookup);
            } else {
                // Not needed anymore, release backend
                try {
                    backend.close();
                } catch (DictionaryException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches by getBaseId, which is a checksum of the file name; returns the first match or null.
     */
    public final IndexLookup findLookupById(int baseId) {
        IndexLookup l = null;
        for (Object o : lookups.values()) {
            IndexLookup i = (IndexLookup) o;
            // getBaseId computes its checksum lazily on the first comparison.
            if (baseId == i.getBaseId()) {
                l = i;
                break;
            }
        }
        return l;
    }
}
