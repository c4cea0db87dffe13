package com.evrivo.errors;

/**
 * A dictionary file could not be loaded.
 */
public class LoadException extends RuntimeException {
}
