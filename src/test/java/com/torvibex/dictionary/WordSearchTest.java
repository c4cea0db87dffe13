/*
 * Tests the dictionary screen's search field. type() sets the text, idles the main looper so that
 * work posted after the change can run, and returns the word of the row the activity marks as
 * selected. The tests cover list positioning, the base forms of inflected words, the clear tap,
 * the Go key, and the search direction following the typed alphabet.
 */
package com.torvibex.dictionary;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evrivo.core.AppSettings;
import com.evrivo.core.adapters.SuggestionListAdapter;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search field of the dictionary screen. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    static String type(DictionaryActivity d, String text) {
        d.searchField.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return ((SuggestionListAdapter) d.listView.getAdapter()).getItem(d.selectedPosition).word;
    }

    @Test
    public void typingMovesTheListAndGoOpensTheWord() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        assertEquals("chat", type(d, "cha"));
        // The ListView's own selection must agree with the activity's selectedPosition.
        assertEquals(d.selectedPosition, d.listView.getSelectedItemPosition());
        // an inflected form: the suggestion row offers its base form where the form would stand
        assertEquals("avoir", type(d, "ont"));
        // For an inflected form, the selected row is the adapter's suggestion row, which shows the
        // base form avoir.
        assertEquals(d.selectedPosition, ((SuggestionListAdapter) d.listView.getAdapter()).getSuggestionPosition());
        long t = SystemClock.uptimeMillis();
        // A touch one pixel inside the field's right edge must empty the field.
        d.searchField.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, d.searchField.getWidth() - 1, 1, 0));
        assertEquals("", d.searchField.getText().toString());
        type(d, "chat");
        // Go opens the typed word's article and makes it the selected word in AppSettings.
        d.searchField.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(Launch.next(d) instanceof TranslateActivity);
        assertEquals("chat", AppSettings.getSelectedWord().getWord());
    }

    @Test
    public void theTypedAlphabetTurnsTheDirection() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        TextView label = (TextView) d.findViewById(R.id.change_direction);
        String french = label.getText().toString();
        // Typing ß gives the German word, and the direction label changes with it.
        assertEquals("Straße", type(d, "Straße"));
        assertNotEquals(french, label.getText().toString());
        // letters of both alphabets keep the direction
        assertEquals("danke", type(d, "chat"));
        // Typing école turns the direction back, as the label shows the French text again.
        assertEquals("école", type(d, "école"));
        assertEquals(french, label.getText().toString());
    }
}
