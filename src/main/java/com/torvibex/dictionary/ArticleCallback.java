/*
 * Callbacks an article view reports to its host: closing, hiding and selection of a word item.
 */
package com.torvibex.dictionary;

import com.evrivo.core.WordItem;

public interface ArticleCallback {
    void onClose();

    void onItemSelected(WordItem wordItem);

    void onHide();
}
