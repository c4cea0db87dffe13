/*
 * The two kinds of content the translate screen shows; fling handling acts only in ARTICLE.
 */
package com.torvibex.dictionary;

public enum ContentMode {
    ARTICLE,
    MORPHO
}
