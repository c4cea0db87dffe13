/*
 * Answers the IPenreaderInput caller's dictionary queries against the host's dictionary, and
 * forwards touch and direction-change events to the SearchHost. hasWordsStartingWith maps the
 * result of checkWord to 0, 1 or 2 for NOT_FOUND, FOUND and PARTIAL, and to 255 otherwise.
 * checkWord counts a word as found when the dictionary's nearest word equals it, or when a shorter
 * prefix of the nearest word compares equal to it. Checked words collect in pendingWords until
 * informListBegsEnd sets a flag; the next check then clears them. Both the language code and the
 * data file come from the dictionary's direction.
 */
package com.evrivo.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.input.PenNative.IPenreaderInput;
import com.input.PenNative.PenReaderDictData;
import com.torvibex.dictionary.LaunchApplication;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class PenReaderInput implements IPenreaderInput {
    private Dictionary dictionary;
    private Context context;
    private SearchHost host;
    private List pendingWords = new LinkedList();
    private volatile boolean listEnded = false;

    public PenReaderInput(Context context, SearchHost host) {
        this.host = host;
        dictionary = host.getDictionary();
        this.context = context;
    }

    @Override
    public void callPenReaderSettings() {
    }

    @Override
    public final void dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is forwarded. It is preceded by a synthetic ACTION_DOWN at the same
        // point, with its down time 1.5 s earlier and its event time 1 s earlier, so an up at
        // event time 5000 ms gets a down at 4000 ms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MotionEvent newEvent = MotionEvent.obtain(event.getDownTime() - 1500L, event.getEventTime() - 1000L,
                    MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getPressure(),
                    event.getSize(), event.getMetaState(), event.getXPrecision(), event.getYPrecision(),
                    event.getDeviceId(), event.getEdgeFlags());
            host.onTouchEvent(newEvent);
            host.onTouchEvent(event);
        }
    }

    @Override
    public final String getLanguageIsoCode() {
        return host.getDictionary().getDirection().getLanguage().isoCode;
    }

    /**
     * Synchronized because pendingWords is shared. The word is added before the flag check, so
     * when the flag is set, the clear also removes this word.
     */
    private synchronized int checkWord(String word) {
        boolean hasWordsStartingWith = false;
        pendingWords.add(word);
        if (listEnded) {
            listEnded = false;
            pendingWords.clear();
        }
        int result;

        try {
            int wordIndex = dictionary.getWordIndex(word);
            String nearestWord = dictionary.getWord(wordIndex);
            // Found directly when the nearest word is non-empty and either equals word or word is
            // empty.
            if (!TextUtils.isEmpty(nearestWord) && (TextUtils.isEmpty(word) || nearestWord.equals(word))) {
                hasWordsStartingWith = true;
            } else {
                int matchLength = 0;
                if (!TextUtils.isEmpty(nearestWord) && word != null && !TextUtils.isEmpty(word)) {
                    int wordLength = nearestWord.length();
                    int i;
                    // Finds the shortest prefix of the nearest word, from length 1 up to one short
                    // of the full word, that compareWords rates equal to word; reaching the full
                    // length resets the result to 0. With nearest "house" and word "hou", the loop
                    // stops at i = 3 if compareWords returns 0 for them.
                    for (i = 1; i < wordLength && dictionary.compareWords(nearestWord.substring(0, i), word) != 0; i++) {
                    }
                    if (i == wordLength) {
                        i = 0;
                    }
                    matchLength = i;
                }
                if (matchLength > 0) {
                    hasWordsStartingWith = true;
                }
            }
            result = hasWordsStartingWith ? WordState.FOUND : WordState.NOT_FOUND;
        } catch (Exception e) {
            e.printStackTrace();
            result = WordState.NOT_FOUND;
        }

        return result;
    }

    @Override
    public final PenReaderDictData getPenReaderDictData() {
        // Looks up the penreader config entry for the language's ISO code. That entry has to
        // exist, because optJSONObject returns null for a missing key.
        JSONObject langData = LaunchApplication.getConfig().getSection("penreader").optJSONObject(dictionary.getDirection().getLanguage().isoCode);
        return new PenReaderDictData(langData.optString("file_name"), langData.optBoolean("in_assets", false));
    }

    @Override
    public int hasWord(String word) {
        return 0;
    }

    @Override
    public int hasWordsStartingWith(String str, boolean flag) {
        int result = 255;
        int state = checkWord(str);
        switch (state) {
            case WordState.NOT_FOUND:
                result = 0;
                break;
            case WordState.FOUND:
                result = 1;
                break;
            case WordState.PARTIAL:
                result = 2;
                break;
        }

        return result;
    }

    @Override
    public final void informListBegsEnd() {
        // Only sets the flag; the clearing happens in the next checkWord.
        listEnded = true;
    }

    @Override
    public final void informPenReaderTranslateDirectionChanged() {
        // A change of direction resets the host.
        host.onReset();
    }
}
