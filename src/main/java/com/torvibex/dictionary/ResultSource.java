package com.torvibex.dictionary;

/**
 * Source of the rows a result or word list adapter shows.
 */
public interface ResultSource {
}
