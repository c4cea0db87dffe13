package com.evrivo.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.evrivo.core.search.SearchType;
import com.torvibex.dictionary.DictionaryActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.LoadBase;
import com.torvibex.dictionary.SearchActivity;
import com.torvibex.dictionary.Start;
import com.torvibex.dictionary.TranslateActivity;

import de.langenscheidt.franzoesisch.woerterbuch.DictionaryInfo;
import de.langenscheidt.franzoesisch.woerterbuch.R;
import de.langenscheidt.franzoesisch.woerterbuch.WordLink;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Static helpers: where the bases are, text and picture checks, and the moves between screens.
 */
public final class DictionaryUtils {

    /**
     * The manifest's application meta-data (appstore, modification).
     */
    public static Bundle getAppConfig(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; a miss is raised as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * No dictionary ships inside the app.
     */
    public static boolean isEmbeddedDictionary(Context context) {
        return false;
    }

    public static String getEmbeddedDictionaryPath(Context context) {
        return LaunchApplication.getDictionaryFilePath();
    }

    public static long getEmbeddedDictionaryOffset(Context context) {
        return 0L;
    }

    static File getBaseFile(Context context, String name) {
        // Each base is <name>.sdc in DictionaryManager's base path 1.
        return new File(DictionaryManager.getBasePath(context.getApplicationContext(), 1), name + ".sdc");
    }

    /**
     * Names (without extension) of the catalog's <type>_1/<type>_2 files present in the bases
     * folder.
     */
    public static String[] getFilesByType(Context context, String type) {
        ArrayList<String> names = new ArrayList<String>();
        DictionaryInfo info = LaunchApplication.getDictionaryInfo();
        // Only the sections <type>_1 and <type>_2 are read.
        for (int i = 1; i <= 2; i++) {
            String name = info.hasSection(type + "_" + i) ? info.getSection(type + "_" + i).optString("sdc_id") : "";
            // A missing section, an empty sdc_id or a name without a file is skipped.
            if (name.length() > 0 && getBaseFile(context, name).isFile()) names.add(name);
        }
        return names.toArray(new String[names.size()]);
    }

    /**
     * The words base is in place with its exact size.
     */
    public static boolean isWordsBaseInstalled(Context context) {
        File file = new File(LaunchApplication.getDictionaryFilePath());
        // && binds tighter than ||: an embedded dictionary counts on its own. Otherwise the file
        // must exist and match shdd_id_dictionary_size1 exactly; a non-numeric value there throws
        // NumberFormatException.
        return isEmbeddedDictionary(context) || file.isFile()
                && file.length() == Long.parseLong(context.getApplicationContext().getString(R.string.shdd_id_dictionary_size1));
    }

    public static boolean isTablet(Context context) {
        // Large and xlarge screen layouts count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Several pictures in one block, see Dictionary.extractImage.
     */
    public static boolean isImageContainer(byte[] data) {
        // More than 5 bytes are needed: the 4-byte SPC1 tag plus the quality count at byte 4.
        return data != null && data.length > 5 && data[0] == 'S' && data[1] == 'P' && data[2] == 'C' && data[3] == '1';
    }

    public static boolean isSvg(byte[] data) {
        // Only the first 512 bytes are searched, decoded with the default charset.
        return new String(data, 0, Math.min(data.length, 512)).contains("<svg");
    }

    public static Typeface getTypeface(Context context) {
        return FontHolder.getTypeface(context);
    }

    /**
     * The chosen theme (key_theme) is used.
     */
    public static boolean isStandardTheme() {
        return false;
    }

    public static void showWord(Activity activity, WordItem item) {
        AppSettings.setSelectedWord(item);
        activity.startActivity(new Intent(activity, TranslateActivity.class));
    }

    /**
     * True when the item is a direct hit: its headword is the searched text.
     */
    public static boolean isExactHit(WordItem item) {
        return item != null && item.isExact();
    }

    public static boolean isValidWord(Dictionary dictionary, String word) {
        return dictionary.findExactIndex(word) != -1;
    }

    /**
     * NFC form with plain apostrophes and spaces, lower-cased when asked.
     */
    public static String normalize(String text, boolean lowerCase) {
        // U+2019 becomes a plain apostrophe and a no-break space a plain space, so both spellings
        // give the same string. Lower-casing uses the default locale.
        String s = Normalizer.normalize(text, Normalizer.Form.NFC).replace('\u2019', '\'').replace('\u00a0', ' ');
        return lowerCase ? s.toLowerCase() : s;
    }

    public static String normalize(String text) {
        return normalize(text, true);
    }

    public static int checksum(String text) {
        // Masking the sign bit keeps the result non-negative. For example, a hash of -5 gives
        // 2147483643, and Integer.MIN_VALUE gives 0.
        return text.hashCode() & Integer.MAX_VALUE;
    }

    /**
     * Trimmed, inner blanks made single; capitalized when asked.
     */
    public static String formatWord(String word, boolean capitalize) {
        // \s+ also folds tabs and line breaks, so "  a\t b " gives "a b".
        String s = word.trim().replaceAll("\\s+", " ");
        // Text that is empty after trimming stays empty; only the first character is changed.
        return capitalize && s.length() > 0 ? Character.toUpperCase(s.charAt(0)) + s.substring(1) : s;
    }

    public static Intent buildSupportIntent(String mail, String device, String app) {
        // The body starts with two blank lines, leaving room above the device line.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)).putExtra(Intent.EXTRA_SUBJECT, app)
                .putExtra(Intent.EXTRA_TEXT, "\n\n" + device);
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    public static String getAppInfo(Context context) {
        String label = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        try {
            return label + " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return label;
        }
    }

    /**
     * A missing library is logged, so the class using it still loads.
     */
    public static void loadLibrary(String name, String file) {
        try {
            System.loadLibrary(name);
        } catch (LinkageError e) {
            Log.e("Evrivo", "cannot load " + file, e);
        }
    }

    /**
     * The app font size (a percent) as a factor.
     */
    public static float getSizeScale() {
        // For example, 125 gives 1.25.
        return AppSettings.getFontSize() / 100f;
    }

    public static int getHighlightColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorHighlight});
        // The fallback is used when the theme sets no highlight color.
        int color = a.getColor(0, 0x66FFD700);
        // The TypedArray must be recycled once it has been read.
        a.recycle();
        return color;
    }

    public static int getLanguageCode(int styleLanguage) {
        return Language.fromId(styleLanguage).code;
    }

    public static int convertLanguageCode(int engineId) {
        return Language.fromId(engineId).code;
    }

    /**
     * Runs the special search of the type on the editor's text in SearchActivity.
     */
    public static void submitText(DictionaryActivity activity, EditText editor, SearchType type, String dictId) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("type", type.name())
                .putExtra("text", editor.getText().toString()).putExtra("dictId", dictId));
    }

    /**
     * Starts the app anew from Start, which loads the dictionary through DictionaryManager and goes
     * on to the tabs (or to LoadBase).
     */
    private static void restart(Activity activity) {
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Start becomes
        // its only screen.
        activity.startActivity(new Intent(activity, Start.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void processDictionary(Activity activity, DictionaryInfo info) {
        restart(activity);
    }

    /**
     * Picks up bases copied to the storage: rescans it (Start then loads the dictionary).
     */
    public static void prepareBases(LoadBase activity) {
        StoragePaths.scan();
    }

    public static void openDictionary(DictionaryActivity activity, String dictId) {
        // It restarts only when no session is loaded; otherwise nothing happens.
        if (!LaunchApplication.getInstance().getSession().isLoaded()) restart(activity);
    }

    public static int findWordIndex(Dictionary dictionary, int list, String text) {
        dictionary.setCurrentList(list);
        return dictionary.findExactIndex(text);
    }

    /**
     * Shows the article of the form in the list of the direction.
     */
    public static void openMorphoForm(DictionaryActivity activity, String word, LanguagePair direction, Object type) {
        Integer list = LaunchApplication.getInstance().getSession().getSession().indexOf(direction);
        // When the direction has no list, -1 keeps the dictionary's current list.
        showWord(activity, activity.getDictionary().findWord(word, list == null ? -1 : list, false));
    }

    /**
     * TranslateActivity with the bundle ("mode", "restore"); for a result when asked.
     */
    public static void openMorphoForms(TranslateActivity activity, String word, String[] headwords, String[] wordClasses, Bundle bundle, boolean forResult) {
        Intent intent = new Intent(activity, TranslateActivity.class).putExtras(bundle);
        // Request code 0 is used for the result.
        if (forResult) activity.startActivityForResult(intent, 0);
        else activity.startActivity(intent);
    }

    public static void openWordLink(TranslateActivity activity, WordLink link) {
        TranslationDialogs.openTranslation(activity, LaunchApplication.getInstance().getAppServices().getCurrentDictionary(), link.toString());
    }
}
