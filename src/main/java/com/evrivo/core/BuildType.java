/*
 * Distinguishes test from release builds, choosing the current one at class load from the
 * upper-cased "modification" config value.
 */
package com.evrivo.core;

import com.torvibex.dictionary.LaunchApplication;

import java.util.Locale;

public enum BuildType {
  TEST, RELEASE;

  public final static BuildType current = valueOf(DictionaryUtils.getAppConfig(LaunchApplication.getContext()).getString("modification").toUpperCase(Locale.ENGLISH));
}
