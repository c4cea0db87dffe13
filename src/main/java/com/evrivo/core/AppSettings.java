/*
 * Holds process-wide dictionary UI state in static fields and moves part of it to and from
 * SharedPreferences; most accessors share the class lock. loadSettings reads the "Settings" file,
 * moves older unsuffixed keys to keys suffixed with the config id, takes a leftover search word
 * from the "PREFS_STATE" file, and reads the block settings from the default preferences.
 * saveSettings and saveSearchState write the session fields to whatever preferences object the
 * caller passes. Block states are kept as a JSON array: saveBlockStates merges into it and
 * persists it at once, and setHideBlocks also persists its flag at once. reset clears the session
 * fields but leaves blockStates as it is.
 */
package com.evrivo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.config.AppConfig;
import com.evrivo.core.search.SearchType;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppSettings {

    private static String searchWord;
    private static int storageSound;
    private static boolean ready;
    private static boolean translating;
    private static int searchState;
    /**
     * Starts true, and reset sets it back to true.
     */
    private static boolean showLoadKeyboard = true;

    private static SpannableStringBuilder highlightedText;
    private static WordItem selectedWord;
    private static int fontSize;
    private static int textSize;
    private static boolean settingsLoaded;
    private static int activeListIndex;
    private static String activeListName;
    private static SearchType searchType;
    private static boolean hideBlocks;
    /**
     * One entry per block. Reads use optInt, so a missing or non-numeric entry yields the caller's
     * default. The array stays empty until loadSettings parses the stored string.
     */
    private static JSONArray blockStates = new JSONArray();

    /**
     * blockStates is left as it is, so block switches survive a reset. searchType becomes null, so
     * saveSettings and saveSearchState, which read searchType.value, need loadSettings or
     * setSearchType to run first.
     */
    public static void reset() {
        AppSettings.searchWord = null;
        AppSettings.storageSound = 0;
        AppSettings.ready = false;
        AppSettings.translating = false;
        AppSettings.searchState = 0;
        AppSettings.showLoadKeyboard = true;

        AppSettings.highlightedText = null;
        AppSettings.selectedWord = null;
        AppSettings.fontSize = 0;
        AppSettings.textSize = 0;
        AppSettings.settingsLoaded = false;
        AppSettings.activeListIndex = 0;
        AppSettings.activeListName = null;
        AppSettings.searchType = null;
        AppSettings.hideBlocks = false;
    }

    public static synchronized void setFontSize(int fontSize) {
        AppSettings.fontSize = fontSize;
    }

    public static synchronized void loadSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // A one-time copy of the old unsuffixed StorageSound key to the id-suffixed key. The old
        // key is kept, but later loads skip this step because the suffixed key now exists.
        if (preferences.contains("StorageSound") && !preferences.contains("StorageSound_" + LaunchApplication.getConfig().id)) {
            preferences.edit().putInt("StorageSound_" + LaunchApplication.getConfig().id, preferences.getInt("StorageSound", 1)).commit();
        }

        storageSound = preferences.getInt("StorageSound_" + LaunchApplication.getConfig().id, 1);
        showLoadKeyboard = preferences.getBoolean("ShowLoadKeyboard", true);
        searchWord = preferences.getString("SearchWord", "");

        // An empty saved word falls back to TranslationWord from PREFS_STATE. The value is moved:
        // it is removed there and written to SearchWord, so the fallback happens only once.
        if (searchWord.length() == 0) {
            if (context.getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE).contains("TranslationWord")) {
                searchWord = context.getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE).getString("TranslationWord", "");
                context.getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE).edit().remove("TranslationWord").commit();
                preferences.edit().putString("SearchWord", searchWord).commit();
            }
        }

        // Cuts the word to the length limit from the resources. With a limit of 5, a stored
        // "abcdefg" becomes "abcde". The shortened word is not written back here.
        int wordLength = context.getResources().getInteger(R.integer.dict_max_length_input);
        if (searchWord.length() > wordLength) {
            searchWord = searchWord.substring(0, wordLength);
        }

        // Unlike the StorageSound step, this one removes the old key in the same commit. The value
        // defaults to -1 when the key is absent.
        if (preferences.contains("activeListIndex") && !preferences.contains("activeListIndex_" + LaunchApplication.getConfig().id)) {
            preferences.edit().putInt("activeListIndex_" + LaunchApplication.getConfig().id, preferences.getInt("activeListIndex", -1)).remove("activeListIndex").commit();
        }

        activeListIndex = preferences.getInt("activeListIndex_" + LaunchApplication.getConfig().id, -1);
        activeListName = preferences.getString("activeFTSListName_" + LaunchApplication.getConfig().id, null);
        // A missing key falls back to the value string of SearchType.DEFAULT, so fromValue gets a
        // known value on first run.
        searchType = SearchType.fromValue(preferences.getString("activeSearchType_" + LaunchApplication.getConfig().id, SearchType.DEFAULT.value));
        settingsLoaded = true;

        // Block settings come from the default preferences of the application context, not from
        // the passed context or the "Settings" file.
        hideBlocks = PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).getBoolean("hide_blocks", false);
        // The default is ten 1s. If parsing fails, blockStates keeps its previous contents.
        String defaultBlockStates = PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).getString("switch_blocks_states", "[1,1,1,1,1,1,1,1,1,1]");
        try {
            blockStates = new JSONArray(defaultBlockStates);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Round-trips with loadSettings only when given the "Settings" file. commit writes
     * synchronously, and searchType must be non-null.
     */
    public static synchronized void saveSettings(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SearchWord", getSearchWord());
        editor.putInt("StorageSound_" + LaunchApplication.getConfig().id, getStorageSound());
        editor.putBoolean("ShowLoadKeyboard", isShowLoadKeyboard());
        editor.putInt("activeListIndex_" + LaunchApplication.getConfig().id, activeListIndex);
        editor.putString("activeFTSListName_" + LaunchApplication.getConfig().id, activeListName);
        editor.putString("activeSearchType_" + LaunchApplication.getConfig().id, searchType.value);
        editor.commit();
    }

    public static synchronized void setSearchWord(String searchWord) {
        AppSettings.searchWord = searchWord;
    }

    public static synchronized void setTextSize(int textSize) {
        AppSettings.textSize = textSize;
    }

    public static void setActiveListName(String activeListName) {
        AppSettings.activeListName = activeListName;
    }

    public static void setActiveListIndex(int activeListIndex) {
        AppSettings.activeListIndex = activeListIndex;
    }

    /**
     * Merges into the stored states rather than replacing them. Each non-negative integer at index
     * i overwrites blockStates[i], and JSONArray.put pads with nulls past the end. Negative or
     * non-numeric entries keep the old value, so stored [1,1,1] with input [0,-1] gives [0,1,1].
     * Input that cannot be parsed returns before anything is written to preferences.
     */
    public static void saveBlockStates(String blockStates) {

        try {
            JSONArray newBlockStates = new JSONArray(blockStates);

            for (int i = 0; i < newBlockStates.length(); ++i) {
                int value = newBlockStates.optInt(i, -1);
                if (value >= 0) {
                    AppSettings.blockStates.put(i, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            return;
        }

        PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).edit().putString("switch_blocks_states", AppSettings.blockStates.toString()).commit();
    }

    public static synchronized int getStorageSound() {
        return storageSound;
    }

    public static synchronized String getSearchWord() {
        return searchWord;
    }

    public static WordItem getSelectedWord() {
        return selectedWord;
    }

    /**
     * Built on each call from the locale string resource of the application context; it is not
     * stored.
     */
    public static synchronized Language getLanguage() {
        return Language.fromCode(LaunchApplication.getContext().getString(R.string.locale));
    }

    public static synchronized int getFontSize() {
        return fontSize;
    }

    public static synchronized int getTextSize() {
        return textSize;
    }

    public static int getActiveListIndex() {
        return activeListIndex;
    }

    public static String getActiveListName() {
        return activeListName;
    }

    public static SearchType getSearchType() {
        return searchType;
    }

    public static boolean isHideBlocks() {
        return hideBlocks;
    }

    public static String getBlockStates() {
        return blockStates.toString();
    }

    /**
     * True when any entry is exactly 0. Missing or non-numeric entries read as -1, so they never
     * count. The scan covers the whole array.
     */
    public static Boolean hasZeroBlock() {
        boolean hasZero = false;
        for (int i = 0; i < blockStates.length(); ++i) {
            if (blockStates.optInt(i, -1) == 0) {
                hasZero = true;
            }
        }
        return hasZero;
    }

    /**
     * An index at or past the end, or a non-numeric entry, yields 0, either from the guard or from
     * the optInt default.
     */
    public static int getBlockState(int index) {
        int state = 0;
        if (index <= blockStates.length()) {
            state = blockStates.optInt(index, 0);
        }
        return state;
    }

    public static void setSelectedWord(WordItem selectedWord) {
        AppSettings.selectedWord = selectedWord;
    }

    public static void setSearchType(SearchType searchType) {
        AppSettings.searchType = searchType;
    }

    /**
     * Persists the flag immediately with commit and returns the argument unchanged.
     */
    public static boolean setHideBlocks(boolean hideBlocks) {
        AppSettings.hideBlocks = hideBlocks;
        PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).edit().putBoolean("hide_blocks", AppSettings.hideBlocks).commit();
        return hideBlocks;
    }

    public static synchronized void setReady(boolean value) {
        ready = value;
    }

    public static synchronized boolean isReady() {
        return ready;
    }

    public static synchronized void setTranslating(boolean value) {
        translating = value;
    }

    public static synchronized boolean isTranslating() {
        return translating;
    }

    /**
     * Uses the AppConfig default when font_size is absent. The call into setFontSize re-enters the
     * class lock this method already holds.
     */
    public static synchronized void loadFontSize(Context context) {
        AppSettings.setFontSize(PreferenceManager.getDefaultSharedPreferences(context).getInt("font_size", AppConfig.getInstance().getDefaultFontSize()));
    }

    public static synchronized void loadTextSize(Context context) {
        AppSettings.setTextSize(PreferenceManager.getDefaultSharedPreferences(context).getInt("text_size", AppConfig.getInstance().getDefaultTextSize()));
    }

    /**
     * Same as saveSettings, but StorageSound and ShowLoadKeyboard are not written.
     */
    public static synchronized void saveSearchState(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SearchWord", getSearchWord());
        editor.putInt("activeListIndex_" + LaunchApplication.getConfig().id, activeListIndex);
        editor.putString("activeFTSListName_" + LaunchApplication.getConfig().id, activeListName);
        editor.putString("activeSearchType_" + LaunchApplication.getConfig().id, searchType.value);
        editor.commit();
    }

    /**
     * Only saveSettings reads this flag.
     */
    private synchronized static boolean isShowLoadKeyboard() {
        return showLoadKeyboard;
    }

}
