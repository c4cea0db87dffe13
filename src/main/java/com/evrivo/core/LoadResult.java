/*
 * Three distinct int codes; a load's status is compared against these constants.
 */
package com.evrivo.core;

/**
 * Outcomes of DictionaryManager.load().
 */
public final class LoadResult {
    public static final int LOADED = 0;
    public static final int NO_DICTIONARY = 1;
    public static final int ERROR = 2;
}
