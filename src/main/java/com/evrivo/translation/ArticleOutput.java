package com.evrivo.translation;

import com.evrivo.core.Dictionary;

/**
 * Collects the HTML of one article and answers the writers' questions about its dictionary.
 */
public abstract class ArticleOutput implements TextSink {
    /**
     * Not synchronized. text() returns this builder itself, so later appends show in what it
     * returned.
     */
    private final StringBuilder html = new StringBuilder();

    @Override
    public void append(Object txt) {
        html.append(txt);
    }

    @Override
    public CharSequence text() {
        return html;
    }

    public abstract Dictionary getDictionary();

    /**
     * True when the two styles belong to one link run (same language).
     */
    public abstract boolean isSameLink(int styleId, int prevStyleId);

    public abstract boolean isDelimiter(char c);

    /**
     * Loopback http address of picture index of a word resource.
     */
    public abstract String imageUrl(int wordId, int index, int quality);

    /**
     * extDixtId of the downloaded sound base of the article's language, -1 if none.
     */
    public abstract int soundBaseId();
}
