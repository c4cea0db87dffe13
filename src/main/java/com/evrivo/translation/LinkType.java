package com.evrivo.translation;

/**
 * Kind of a link:/ target, written by ordinal in the "type" parameter.
 */
public enum LinkType {
    /** The word at index idWord of list id. */
    WORD,
    /** The word given as the fragment, looked up in list id. */
    TEXT
}
