/*
 * Checks text that comes into the app from outside: text shared by another app to
 * ShareTranslateActivity, and text left on the clipboard when the app starts again. A known word
 * opens its article, and an unknown one ends the screen with a no-match toast. A form of two base
 * words asks which one is meant, and a phrase opens TranslateStrActivity, where each word links to
 * its article. shownWord checks that an article opened and reads its word from
 * AppSettings.getSelectedWord().
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import com.evrivo.core.AppSettings;
import com.evrivo.stubs.Device;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhraseTest {
    /** Shares the text with the app (not started yet) as another app does, and waits for the lookup's outcome. */
    private static ShareTranslateActivity share(String text) throws Exception {
        Device.installBases();
        Device.start();
        ShareTranslateActivity share = Robolectric.buildActivity(ShareTranslateActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)).setup().get();
        // Polls up to 200 times, 20 ms apart, so about four seconds at most, while the lookup's
        // progress dialog is shown; the main looper is idled each round so the lookup's
        // main-thread callbacks can run.
        for (int i = 0; i < 200 && share.progressDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return share;
    }

    private static String shownWord(Activity activity) throws Exception {
        assertTrue(Launch.next(activity) instanceof TranslateActivity);
        return AppSettings.getSelectedWord().getWord();
    }

    private static void tap(TranslateStrActivity phrase, String token) {
        // Clicks every link span whose URL is exactly the token, and a token without a link clicks
        // nothing.
        for (LinkSpan link : phrase.spannable.getSpans(0, phrase.spannable.length(), LinkSpan.class)) {
            if (link.getURL().equals(token)) {
                link.onClick(phrase.textView);
            }
        }
    }

    @Test
    public void sharedWordOpensItsArticle() throws Exception {
        // Spaces around the shared word do not stop it from being found.
        assertEquals("parler", shownWord(share(" parler ")));
    }

    @Test
    public void sharedUnknownWordIsNotFound() throws Exception {
        ShareTranslateActivity share = share("xyzzy");
        // An unknown word opens nothing: the screen finishes and shows the no_match toast.
        assertTrue(share.isFinishing());
        assertEquals(share.getString(R.string.no_match), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedFormOfTwoWordsOffersBothBaseForms() throws Exception {
        ShareTranslateActivity share = share("suis");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        // The second choice, at index 1, is suivre.
        assertEquals("suivre", choice.getListView().getItemAtPosition(1));
        shadowOf(choice).clickOnItem(1);
        assertEquals("suivre", shownWord(share));
    }

    @Test
    public void sharedPhraseLinksEachTokenToItsTranslation() throws Exception {
        TranslateStrActivity phrase = (TranslateStrActivity) Launch.next(share("bonjour, ami"));
        assertEquals("bonjour, ami", phrase.textView.getText().toString());
        // "bonjour, ami" is 12 characters with two link spans, one for each word; the comma and
        // the space carry none.
        assertEquals(2, phrase.spannable.getSpans(0, 12, LinkSpan.class).length);
        tap(phrase, "ami");
        TranslateActivity article = (TranslateActivity) Launch.next(phrase);
        assertEquals("ami", AppSettings.getSelectedWord().getWord());
        // The tapped word is marked with one background-colour span.
        assertEquals(1, ((Spannable) phrase.textView.getText()).getSpans(0, 12, BackgroundColorSpan.class).length);
        // A German word tapped in the article turns the dictionary; the phrase's tokens stay French.
        article.translation.handleUri(article, "dict:/0?lang=1031#Freund");
        tap(phrase, "bonjour");
        assertEquals("bonjour", shownWord(phrase));
    }

    private static Activity restart() throws Exception {
        // Builds a new Start activity, as a fresh launch would, and returns the screen it goes on
        // to.
        return Launch.next(Robolectric.buildActivity(Start.class).setup().get());
    }

    @Test
    public void copiedTextIsLookedUpWhenTheAppIsStartedAgain() throws Exception {
        DictionaryActivity dictionary = Launch.openDictionary();
        ClipboardManager clipboard = (ClipboardManager) dictionary.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "manger"));
        // On the next start, the copied word manger is looked up and its article is shown.
        assertEquals("manger", shownWord(restart()));
        // The same text is not looked up again, nor a new one with key_clipboard off.
        assertTrue(Launch.next(restart()) instanceof DictionaryActivity);
        PreferenceManager.getDefaultSharedPreferences(dictionary).edit().putBoolean("key_clipboard", false).commit();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "pain"));
        assertTrue(Launch.next(restart()) instanceof DictionaryActivity);
    }
}
