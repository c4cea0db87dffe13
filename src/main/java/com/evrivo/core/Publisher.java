/*
 * Maps a publisher name to a constant, treating spaces and hyphens as underscores and ignoring
 * case. Unknown or null names give _DEFAULT because every exception is caught.
 */
package com.evrivo.core;

import java.util.Locale;

public enum Publisher {
  _DEFAULT, CAMBRIDGE, DUDEN, HARRAP, PONS, LANGENSCHEIDT, BERLITZ, MONDADORI, WAHRIG, REDHOUSE;

  public static Publisher fromName(String raw) {
    Publisher result;
    try {
      String normalized = raw.replace(" ", "_").replace("-", "_").toUpperCase(Locale.ENGLISH);
      result = valueOf(normalized);
    } catch (Exception e) {
      result = _DEFAULT;
    }
    return result;
  }
}
