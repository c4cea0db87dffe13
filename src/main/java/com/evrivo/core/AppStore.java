/*
 * Names the app stores the build can target and picks the current one once, from the "appstore"
 * entry of the app configuration, matched against the constant names in upper case.
 */
package com.evrivo.core;

import com.torvibex.dictionary.LaunchApplication;

import java.util.Locale;

public enum AppStore {
  GOOGLE("Google Play"),
  SAMSUNG("Samsung Apps");

  /**
   * Resolved when the enum is first loaded, so a config value that names no constant makes valueOf
   * throw at that moment.
   */
  public final static AppStore current = valueOf(DictionaryUtils.getAppConfig(LaunchApplication.getContext()).getString("appstore").toUpperCase(Locale.ENGLISH));

  public final String label;

  AppStore(String s) {
    label = s;
  }

  /**
   * True when any of the choices is the current store.
   */
  public static boolean isCurrentStoreAmong(AppStore... choices) {
    // Enum constants are single instances, so identity comparison is enough; an empty argument
    // list gives false.
    boolean matches = false;
    for (int i = 0; i < choices.length; i++)
      if (choices[i] == current) {
        matches = true;
        break;
      }
    return matches;
  }
}
