package com.evrivo.translation;

public final class TranslationUtils {
    /**
     * The engine gives 0 (or less) for "no limit".
     */
    public static int toMaxLength(int length) {
        // Example: 0 or -5 gives Integer.MAX_VALUE, and 40 stays 40.
        return length > 0 ? length : Integer.MAX_VALUE;
    }
}
