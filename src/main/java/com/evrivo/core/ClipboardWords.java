/*
 * Looks up the clipboard text in the active dictionary list and opens its translation, remembering
 * the last clipboard value per product in default shared preferences so the same text is not
 * looked up twice. seedClipboardWord only stores a baseline. The lookup methods compare against
 * that baseline, build a translation, and choose a choice dialog, a multi-token translate screen
 * or a single translation from the result's info keys.
 */
package com.evrivo.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;

import com.torvibex.dictionary.LaunchApplication;

public final class ClipboardWords {
  private static String clipboardKey() {
    // Suffixing the product id gives each product its own stored value.
    return "clipboard_word_" + LaunchApplication.getProduct().id;
  }
  /**
   * Records the current clipboard once, trimmed as lookups compare it, only if nothing is stored
   * yet; a null clip is stored as "". An existing value is never overwritten.
   */
  public static void seedClipboardWord(Context ctx) {
    if (!PreferenceManager.getDefaultSharedPreferences(ctx).contains(clipboardKey())) {
      ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
      CharSequence t = cm.getText();
      PreferenceManager.getDefaultSharedPreferences(ctx).edit()
        .putString(clipboardKey(), t == null? "" : t.toString().trim()).commit();
    }
  }
  public static boolean lookupClipboardWord(Activity act, AppServices inst, boolean openUi) {
    return lookupClipboardWordWithOptions(act, inst, openUi, false);
  }
  public static boolean lookupClipboardWordWithOptions(Activity act, AppServices inst, boolean openUi, boolean forceOnFirstSeen) {
    Dictionary dict = inst.getDictionary();
    int arrowDir = AppSettings.getActiveListIndex();
    dict.setCurrentList(arrowDir);

    ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
    CharSequence t = cm.getText();
    String raw = t == null || t.toString().trim().length() == 0 ? "" : t.toString().trim();
    boolean found = false;

    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
    // With no stored value, the current text becomes the baseline; by default nothing is looked up
    // on first sight.
    if (!sp.contains(clipboardKey())) {
      sp.edit().putString(clipboardKey(), raw).commit();
      if (!forceOnFirstSeen) return false;
    }

    // With forceOnFirstSeen, only an exact match with the stored text suppresses the lookup;
    // otherwise a disabled key_clipboard setting or equality under the dictionary's word
    // comparison does.
    boolean tooEarly = forceOnFirstSeen
      ? sp.getString(clipboardKey(), "").equals(raw)
      : (!sp.getBoolean("key_clipboard", true)
        || dict.compareWords(sp.getString(clipboardKey(), null), raw) == 0);
    if (!tooEarly) {
      dict.prepareSearch(raw);

      TranslationResult tr = TranslationDialogs.buildTranslation(dict, raw);
      if (tr == null || tr.words.isEmpty()) {
        // An empty result is still remembered, so the same text is not tried again.
        sp.edit().putString(clipboardKey(), raw).commit();
        found = false;
      } else {
        // With openUi false a hit is reported but not stored, so a later call with openUi true
        // still opens it.
        if (openUi) {
          sp.edit().putString(clipboardKey(), raw).commit();
          if (tr.info.containsKey("info_key_base_forms")) {
            TranslationDialogs.showChoiceDialog(act, dict, tr.words);
          } else if (tr.info.containsKey("info_key_multiple_tokens")) {
            TranslationDialogs.startTranslateActivity(act, dict, raw, tr.words, false);
          } else {
            TranslationDialogs.openTranslation(act, dict, raw);
          }
        }
        found = true;
      }
    }

    return found;
  }
}
