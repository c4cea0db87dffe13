/*
 * Checks the article screen's sound. open() copies the French sound base from the download
 * server's folder into the dictionary's storage folder, shortened or zeroed on request, searches a
 * word and returns the article HTML. press() and tap() trigger the sound button or a link, then
 * idle one second so that playback can end. A Robolectric AudioTrack listener collects every
 * write, and removeBase deletes the copied base after each test.
 */
package com.torvibex.dictionary;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evrivo.stubs.DownloadServer;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The article's sound button and sound links play the engine's PCM through an AudioTrack. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private final List<byte[]> written = new ArrayList<>();
    private TranslateActivity article;
    private File base;

    /** The article of the word, with the French sound base downloaded (cut bytes short of its end; -1: zeros); the page shown. */
    private String open(String word, int cut) throws Exception {
        base = new File(new File(LaunchApplication.getDictionaryFilePath()).getParentFile(), "frde_sound_fr.sdc");
        base.getParentFile().mkdirs();
        byte[] data = Files.readAllBytes(new File(DownloadServer.ROOT, base.getName()).toPath());
        // A negative cut gives a file of the full length filled with zeros; otherwise the last cut
        // bytes are dropped.
        Files.write(base.toPath(), cut < 0 ? new byte[data.length] : Arrays.copyOf(data, data.length - cut));
        // The length checks assume 8000 Hz, so a write at another rate is still counted but is
        // stored as null and fails them.
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> written.add(format.getSampleRate() == 8000 ? pcm : null));
        DictionaryActivity d = Launch.openDictionary();
        d.searchField.setText(word);
        d.findViewById(R.id.search_button).performClick();
        article = (TranslateActivity) Launch.next(d);
        WebView web = article.translation.getWebView();
        // The page-finished callback is run by hand before the HTML is read, as the shadow WebView
        // does not call it itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, "evrivo:/translation");
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the page's link of the scheme; lets the sound end. */
    private void tap(String page, String scheme) {
        Matcher link = Pattern.compile("href=\"(" + scheme + ":[^\"]*)\"").matcher(page);
        // Only the first link with this scheme is used, and the captured URL stops at the closing
        // quote.
        link.find();
        WebView web = article.translation.getWebView();
        // In the attribute, & is written as &amp;, so it is turned back into the URL that a real
        // tap would pass.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void press() {
        assertEquals(View.VISIBLE, article.findViewById(R.id.btn_sound).getVisibility());
        article.findViewById(R.id.btn_sound).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The storage folder outlives the test: the next ones start without the sound base. */
    @After
    public void removeBase() {
        base.delete();
    }

    @Test
    public void soundButtonAndSoundLinkPlayTheWordThroughTheEngine() throws Exception {
        String page = open("bonjour", 0);
        press();
        tap(page, "sound");
        assertEquals(2, written.size());
        // One 300 ms clip at 8000 Hz with 2 bytes per sample comes to 2 × 8000 × 300 / 1000 = 4800
        // bytes.
        assertEquals(2 * 8000 * 300 / 1000, written.get(0).length);
        // Both triggers must produce the same bytes.
        assertArrayEquals(written.get(0), written.get(1));
    }

    @Test
    public void extsndLinkAndSoundButtonPlayFromTheDownloadedSoundBase() throws Exception {
        String page = open("chien", 0);
        tap(page, "extsnd");
        press();
        assertEquals(2, written.size());
        assertEquals(2 * 8000 * 300 / 1000, written.get(0).length);
        assertArrayEquals(written.get(0), written.get(1));
    }

    @Test
    public void aPartlyDownloadedSoundBaseIsDeletedAndNotUsed() throws Exception {
        // A base that is 10 bytes short must be removed from storage and must give no extsnd links
        // or sound button.
        String page = open("chien", 10);
        assertFalse(base.exists() || page.contains("extsnd:"));
        assertEquals(View.GONE, article.findViewById(R.id.btn_sound).getVisibility());
    }

    @Test
    public void aSoundBaseThatDoesNotOpenIsNotUsed() throws Exception {
        assertFalse(open("chien", -1).contains("extsnd:"));
    }
}
