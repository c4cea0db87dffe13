/*
 * Finds a term's index in one dictionary backend and identifies the base it belongs to. A
 * DownloadItem supplies the file name, language and kind, and setWrapper attaches the backend that
 * findIndex, getDictionary and release use. Lookups, accessor creation and closing all lock on the
 * instance, so release cannot close the backend in the middle of a lookup.
 */
package com.evrivo.lookup;

import com.evrivo.dictionary.LocalizedTexts;
import com.evrivo.dictionary.DictionaryException;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.core.WordItem;
import com.evrivo.core.loadbase.DownloadItem;
import com.evrivo.core.loadbase.FileKind;
import com.evrivo.wrappers.dictionary.DictionaryBackend;

import java.io.IOException;
import java.util.regex.Pattern;

public class IndexLookup {
    protected DictionaryBackend wrapper;
    private Pattern tabPattern = Pattern.compile("\t");
    /**
     * A value of -1 means not yet computed; getBaseId fills it in on first use.
     */
    private int cachedId = -1;
    protected DownloadItem loader;
    private SpellingVariants spelling;

    public IndexLookup(DownloadItem loader) {
        this.loader = loader;
        spelling = new SpellingVariants();
    }

    public final int getBaseId() {
        if (cachedId == -1) {
            // Checksum of the normalized file name, computed once and then reused.
            cachedId = DictionaryUtils.checksum(DictionaryUtils.normalize(loader.fileName));
        }
        return cachedId;
    }

    public final FileKind getKind() {
        return loader.kind;
    }

    public final void setWrapper(DictionaryBackend wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Returns the backend index of term, or -1 when there is no backend, the term is null, nothing
     * matches or the backend throws IOException.
     */
    private int findIndex(String term) {
        if (wrapper == null || term == null) {
            return -1;
        }
        int index;
        String normalizedTerm = DictionaryUtils.normalize(term, false);
        index = -1;
        try {
            // The language is compared by code, so any code that maps to Chinese takes the
            // tab-split path.
            if (Language.fromCode(loader.language).code == Language.Chinese.code) {
                // In case of Chinese dictionaries, search complete terms
                // using all terms delimited by a tabulation
                String[] terms = tabPattern.split(normalizedTerm);
                // The first part that is found wins; for "a\tb" with only b in the base, b's index
                // is returned.
                for (String t : terms) {
                    index = wrapper.findWord(t);
                    if (index != -1) break;
                }
            } else {
                index = wrapper.findWord(normalizedTerm);
                // The spelling variant is tried only after a miss, and only for terms that
                // SpellingVariants lists.
                if (index == -1 &&
                    SpellingVariants.indexOf(normalizedTerm) != -1) {
                    index = wrapper.findWord(spelling.variantOf(normalizedTerm));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return index;
    }

    public final synchronized int lookupAndMark(WordItem item, String term) {
        int index = findIndex(term);
        // A null item is allowed; the index is returned either way.
        if (index != -1 && item != null) {
            item.markFound();
        }
        return index;
    }

    public final synchronized LocalizedTexts getDictionary() {
        return wrapper.createAccessor();
    }

    public final void release() {
        if (wrapper != null) {
            // Locks this lookup, as lookupAndMark and getDictionary do, so the backend is not closed
            // while another thread uses it.
            synchronized (this) {
                try {
                    wrapper.close();
                } catch (DictionaryException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
