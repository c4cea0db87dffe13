/*
 * Checks which screen Start leads to. With the sample bases installed it reaches the tab activity,
 * whose dictionary list begins with aller. Once the dictionary file is deleted, it reaches
 * LoadBase instead.
 */
package com.torvibex.dictionary;

import android.app.Activity;

import com.evrivo.stubs.Device;
import com.evrivo.stubs.Launch;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startWithTheSampleDictionaryShowsItsWordList() throws Exception {
        Device.installBases();
        Device.start();
        Activity tabs = Launch.next(Robolectric.buildActivity(Start.class).setup().get());
        assertTrue(tabs instanceof EvriVoTabActivity);
        DictionaryActivity dictionary = (DictionaryActivity) Launch.next(tabs);
        assertEquals("aller", ((com.evrivo.core.results.ResultItem) dictionary.listView.getAdapter().getItem(0)).word);
    }

    @Test
    public void startWithoutDictionaryShowsLoadBase() throws Exception {
        // Unlike the first test, this one installs no bases and deletes the dictionary file first.
        new File(LaunchApplication.getDictionaryFilePath()).delete();
        Device.start();
        assertTrue(Launch.next(Robolectric.buildActivity(Start.class).setup().get()) instanceof LoadBase);
    }
}
