package com.evrivo.core;

/**
 * How a typed word stands against the dictionary's word list.
 */
public final class WordState {
    /**
     * NOT_FOUND is 0, the default of an unset int field.
     */
    public static final int NOT_FOUND = 0;
    public static final int FOUND = 1;
    public static final int PARTIAL = 2;
}
