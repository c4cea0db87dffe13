/*
 * Tests the dictionary's input-mode button and popup. Voice input is offered once a
 * speech-recognizer activity resolves, and handwriting (PENREADER) input answers prefix queries
 * from the dictionary. The button is hidden after the direction is changed. Voice results come
 * back as an activity result, and the first hypothesis becomes the search text. modes() reuses
 * SearchModesTest's popup lookup and dismisses the popup it opened.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;

import com.evrivo.core.PenReaderInput;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input-mode popup of the dictionary screen: voice, handwriting; each only when it can run. */
@RunWith(RobolectricTestRunner.class)
public class InputModesTest {
    /** The modes the input-mode popup offers. */
    private static List<String> modes(DictionaryActivity d) {
        // Opens the popup; each offered mode is a child of its tracks group, named by its content
        // description.
        d.findViewById(R.id.select_list).performClick();
        ViewGroup items = (ViewGroup) SearchModesTest.popup().getContentView().findViewById(R.id.tracks);
        List<String> modes = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            modes.add(items.getChildAt(i).getContentDescription().toString());
        }
        // In this popup the search title is kept invisible.
        assertEquals(View.INVISIBLE, SearchModesTest.popup().getContentView().findViewById(R.id.search_title).getVisibility());
        SearchModesTest.popup().dismiss();
        return modes;
    }

    @Test
    public void recognisedSpeechLandsInTheSearchField() throws Exception {
        // A ResolveInfo for the recognize-speech intent makes the package manager report a
        // recognizer, which is what brings voice into the modes.
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech";
        recogniser.activityInfo.name = "speech.Recogniser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
        DictionaryActivity d = Launch.openDictionary();
        SearchModesTest.pick(d, R.id.select_list, "VOICE");
        Intent asked = shadowOf(d).getNextStartedActivityForResult().intent;
        // The request names French as the language to recognize.
        assertEquals("fr", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Returns two hypotheses, and only the first, fromage, ends up in the search field.
        shadowOf(d).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("fromage", "fromages"))));
        assertEquals("fromage", d.searchField.getText().toString());
    }

    @Test
    public void withoutRecogniserVoiceIsAbsentAndTheButtonHidesWhenNoModeCanRun() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        // Without the recognizer, handwriting is the only mode left.
        assertEquals(Arrays.asList("PENREADER"), modes(d));
        d.findViewById(R.id.change_direction).performClick();
        // A dictionary screen built after the direction change shows no mode button at all.
        DictionaryActivity german = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        assertEquals(View.GONE, german.findViewById(R.id.select_list).getVisibility());
    }

    @Test
    public void handwritingAnswersWordQueriesFromTheDictionary() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        SearchModesTest.pick(d, R.id.select_list, "PENREADER");
        // Picking handwriting leaves the dictionary ready for the queries below.
        assertTrue(d.isReady());
        PenReaderInput pen = new PenReaderInput(d, d);
        // hasWordsStartingWith answers 1 or 0: cha and chat begin French entries, and xq begins
        // none.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(pen.hasWordsStartingWith("cha", false),
                pen.hasWordsStartingWith("chat", false), pen.hasWordsStartingWith("xq", false)));
        assertEquals("penreader_fr", pen.getPenReaderDictData().fileName);
        d.findViewById(R.id.change_direction).performClick();
        // After the direction change the same object answers from the other side: kat matches, and
        // cha no longer does.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(pen.hasWordsStartingWith("kat", false), pen.hasWordsStartingWith("cha", false)));
        pen.informPenReaderTranslateDirectionChanged();
        // Telling the pen reader about the direction change leaves the search field empty.
        assertEquals("", d.searchField.getText().toString());
    }
}
