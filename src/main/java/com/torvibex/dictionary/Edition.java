/*
 * Enum of the three product editions, each tied to a lower-case key string.
 */
package com.torvibex.dictionary;

public enum Edition {
    FULL("full"),
    DEMO("demo"),
    PROMO("promo");

    public final String key;
    private Edition(String key) {
        this.key = key;
    }
    /**
     * Matches the key exactly and case-sensitively. A null or unknown key throws
     * IllegalStateException rather than returning null.
     */
    public static Edition fromKey(String edition) {
        for(Edition e : Edition.values()) {
            if(e.key.equals(edition)) {
                return e;
            }
        }
        throw new IllegalStateException();
    }
}
