package com.evrivo.dictionary;

/**
 * A dictionary file could not be opened or used.
 */
public class DictionaryException extends RuntimeException {
    /**
     * Unchecked, with no message or cause, so callers need not declare it.
     */
    public DictionaryException() {
    }
}
