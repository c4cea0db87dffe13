/*
 * Pairs a source and a target Language, built from ids, from Language values or from a text key;
 * its string form serves as a map key elsewhere.
 */
package com.evrivo.core;

public final class LanguagePair {
  private Language source;
  private Language target;

  public LanguagePair(int src, int tgt) {
    source = Language.fromId(src);
    target = Language.fromId(tgt);
  }

  public LanguagePair(Language s, Language t) {
    source = s;
    target = t;
  }

  /**
   * Three key shapes: 5 chars are two short codes around one separator, 8 chars are two 4-char
   * codes, and 9 chars are two 4-char codes around a separator, e.g. "abcd-efgh" reads 0-4 and
   * 5-9; any other length leaves both languages null.
   */
  public LanguagePair(String key) {
    if (key.length() == 5) {
      source = Language.fromShortCode(key.substring(0, 2));
      target = Language.fromShortCode(key.substring(3, 5));
    } else if (key.length() == 8) {
      source = Language.fromCode(key.substring(0, 4));
      target = Language.fromCode(key.substring(4, 8));
    } else if (key.length() == 9) {
      source = Language.fromCode(key.substring(0, 4));
      target = Language.fromCode(key.substring(5, 9));
    }
  }

  public final String getCode() {
    return source.getShortCode() + "-" + target.getShortCode();
  }

  public final Language getLanguage() {
    return source;
  }

  public final Language getSource() {
    return source;
  }

  public final Language getTarget() {
    return target;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof LanguagePair) {
      LanguagePair other = (LanguagePair) obj;
      // Languages are compared by reference.
      return other.source == source && other.target == target;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash uses tag while toString uses code; equal pairs hold the same languages, so they
    // hash alike.
    return (source.tag+"-"+target.tag).hashCode();
  }

  @Override
  public final String toString() {
    // This form is the key DictionaryGroup stores and findDictionaryIndex parses back through the
    // string constructor.
    return source.code+"-"+target.code;
  }
}
