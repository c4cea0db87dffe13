/*
 * Robolectric tests of getting the dictionary bases. They drive the real screens from Start
 * through LoadBase, DownloadSelectedActivity and DownloadProgressActivity to BaseLoaderService,
 * which fetches files from the DownloadServer stub into the bases folder. The helpers share state
 * and run in order: openDownload sets selected, start ticks boxes and builds the service without
 * running it, the test calls startCommand, and end waits for the dialog that closes the download.
 * Files are compared byte for byte with the server's samples. Besides downloads, the tests cover
 * resuming, server errors, cancelling, copying bases from storage and removing an outdated sound
 * base.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrivo.core.loadbase.BaseLoaderService;
import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.FileKind;
import com.evrivo.stubs.Device;
import com.evrivo.stubs.DownloadServer;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the no-base screen through the download service to the bases in place. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The folder holding the dictionary file; clean empties it.
     */
    private final File bases = new File(LaunchApplication.getDictionaryFilePath()).getParentFile();
    /**
     * Where the French sound base ends up.
     */
    private final File sound = new File(DownloadCatalog.buildPath(app, "frde_sound_fr", FileKind.SDC, 2));
    private DownloadSelectedActivity selected;
    private ServiceController<BaseLoaderService> service;

    /** The storage folder outlives each test. */
    @Before
    @After
    public void clean() {
        // No file should stay set to fail into the next test.
        DownloadServer.failing.clear();
        bases.mkdirs();
        for (File f : bases.listFiles()) {
            f.delete();
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The dialog's positive button (its listener runs on the main looper). */
    private static void yes(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle, the click's effect would not be visible to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] sample(String name) throws Exception {
        return Files.readAllBytes(new File(DownloadServer.ROOT, name).toPath());
    }

    /** No base: LoadBase -> Download -> Next; the chosen (internal) storage has room. */
    private void openDownload() throws Exception {
        Device.start();
        DownloadServer.start();
        // Without bases, Start leads to LoadBase.
        LoadBase load = (LoadBase) Launch.next(Robolectric.buildActivity(Start.class).setup().get());
        click(load, R.id.ButtonOTA);
        click(load, R.id.ButtonPC);
        selected = (DownloadSelectedActivity) Launch.next(load);
        // With ShadowStatFs's 4096-byte blocks, 100 available blocks make 409600 bytes, shown
        // later as 400.0 KB.
        ShadowStatFs.registerStats(selected.storageType.getPath(), 100, 100, 100);
    }

    /** Ticks the boxes, starts, says yes to mobile data: the progress screen, its service started (but not run). */
    private DownloadProgressActivity start(int... boxes) throws Exception {
        for (int box : boxes) {
            click(selected, box);
        }
        click(selected, R.id.load_base_online_layout_button);
        yes(ShadowDialog.getLatestDialog());
        DownloadProgressActivity progress = (DownloadProgressActivity) Launch.next(selected);
        // The service is built from the intent the progress screen started and is only created, so
        // the test decides when the download begins.
        service = Robolectric.buildService(BaseLoaderService.class, shadowOf(progress).getNextStartedService()).create();
        return progress;
    }

    /** Runs the main looper until the download ends; its one dialog. */
    private static AlertDialog end() throws Exception {
        // Counting the shown dialogs first lets the wait detect the one this download adds.
        int shown = ShadowDialog.getShownDialogs().size();
        // This runs at most 500 rounds of 10 ms, about five seconds. It alternates main-looper
        // idles with sleeps so the download thread can post.
        for (int i = 0; i < 500 && ShadowDialog.getShownDialogs().size() == shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last pause and idle let work posted after the dialog settle before the count is
        // checked.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one new dialog must have appeared.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void downloadedBasesOpenTheDictionaryWithItsSoundBase() throws Exception {
        openDownload();
        // each storage has a label of its own
        assertEquals(3, Arrays.stream(StorageType.values()).map(t -> t.getRadioButton(selected).getText()).distinct().count());
        assertEquals("Audio module French (289 B)", ((TextView) selected.findViewById(R.id.checkbox_sound_base_first)).getText());
        DownloadProgressActivity progress = start(R.id.checkbox_sound_base_first);
        // The available part, 400.0 KB, comes from the 100 blocks registered in openDownload.
        assertEquals("Download size: 2.6 KB / 400.0 KB", ((TextView) selected.findViewById(R.id.text_selected_size)).getText());
        // This is startId 1; nothing is downloaded until here.
        service.startCommand(0, 1);
        AlertDialog done = end();
        assertEquals(app.getString(R.string.download_base_notify_complited_description), message(done));
        yes(done);
        // The completion notification is posted with id 0.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.download_base_notify_complited_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
        assertArrayEquals(sample("frde_sound_fr.sdc"), Files.readAllBytes(sound.toPath()));
        // The dictionary file arrives too, though only the sound box was ticked.
        assertArrayEquals(sample("frde_demo.prc"), Files.readAllBytes(new File(LaunchApplication.getDictionaryFilePath()).toPath()));

        // Feeding the progress screen's OK back to the selection screen lets three Launch.next
        // steps reach the dictionary screen.
        shadowOf(selected).receiveResult(new Intent(selected, DownloadProgressActivity.class), Activity.RESULT_OK, null);
        DictionaryActivity d = (DictionaryActivity) Launch.next(Launch.next(Launch.next(selected)));
        d.searchField.setText("chien");
        click(d, R.id.search_button);
        WebView web = ((TranslateActivity) Launch.next(d)).translation.getWebView();
        // An extsnd: link in the chien article shows the new sound base is in use.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href=\"extsnd:"));
    }

    @Test
    public void partialDownloadResumesFromItsTempFile() throws Exception {
        openDownload();
        File temp = new File(DownloadCatalog.buildPath(app, "frde_sound_fr", FileKind.TMP, 2));
        // Nine bytes are already in the temp file.
        Files.write(temp.toPath(), "#resumed:".getBytes());
        start(R.id.checkbox_word_base, R.id.checkbox_sound_base_first);
        service.startCommand(0, 1);
        end();
        byte[] data = Files.readAllBytes(sound.toPath());
        assertEquals(289, data.length);
        // The 289-byte file keeps the nine temp bytes and continues with the server's bytes from
        // there. So its first 17 characters are the 9 resumed plus 8 fetched.
        assertEquals("#resumed:in for a", new String(data, 0, 17));
        // The temp file is gone once the download is complete.
        assertFalse(temp.exists());
    }

    @Test
    public void serverErrorEndsInErrorAndRetryCompletes() throws Exception {
        openDownload();
        // The server answers with an error for this file.
        DownloadServer.failing.add("frde_sound_fr.sdc");
        DownloadProgressActivity progress = start(R.id.checkbox_word_base, R.id.checkbox_sound_base_first);
        service.startCommand(0, 1);
        AlertDialog error = end();
        assertEquals(app.getString(R.string.download_base_error_server), message(error));
        // A failed download leaves no sound file in place.
        assertFalse(sound.exists());

        DownloadServer.failing.clear();
        // Accepting the error dialog leads the progress screen to start the service again. The new
        // service below is built from that intent, and the old one is destroyed first.
        yes(error);
        service.destroy();
        Robolectric.buildService(BaseLoaderService.class, shadowOf(progress).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.download_base_notify_complited_description), message(end()));
        assertEquals(289, sound.length());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        openDownload();
        DownloadProgressActivity progress = start(R.id.checkbox_word_base, R.id.checkbox_sound_base_first);
        // The download thread waits for the service until the cancel is in.
        synchronized (service.get()) {
            service.startCommand(0, 1);
            click(progress, R.id.btn_cancel_downloading);
            yes(ShadowDialog.getLatestDialog());
            // The cancel's own service command, startId 2, is delivered while the lock is still
            // held.
            service.withIntent(shadowOf(progress).getNextStartedService()).startCommand(0, 2);
        }
        // Half a second lets the download thread see the cancel and end.
        Thread.sleep(500);
        assertTrue(progress.isFinishing());
        assertFalse(sound.exists());
    }

    @Test
    public void loadFromStorageOpensTheCopiedDictionary() throws Exception {
        Device.start();
        Activity start = Robolectric.buildActivity(Start.class).setup().get();
        LoadBase load = (LoadBase) Launch.next(start);
        click(load, R.id.ButtonPC);
        // With storage not mounted, only the offline info text is shown.
        assertEquals(app.getString(R.string.shdd_not_base_offline_info3), load.infoText.getText().toString());
        ShadowEnvironment.setExternalStorageState("mounted");
        click(load, R.id.ButtonPC);
        // With storage mounted but no bases, a not-found dialog appears.
        assertEquals(app.getString(R.string.shdd_not_base_file_on_sdcard_not_found), message((AlertDialog) ShadowDialog.getLatestDialog()));
        Device.installBases();
        click(load, R.id.ButtonPC);
        // Running the main looper two seconds ahead waits for the copy to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(load).getResultCode());
        assertTrue(load.isFinishing());
        shadowOf(start).receiveResult(new Intent(start, LoadBase.class), Activity.RESULT_OK, null);
        // Given that result, Start moves on to the tab activity.
        assertTrue(Launch.next(start) instanceof EvriVoTabActivity);
    }

    @Test
    public void outdatedSoundBaseIsDeletedAtStart() throws Exception {
        bases.mkdirs();
        File fr = new File(bases, "frde_sound_fr.sdc"), de = new File(bases, "frde_sound_de.sdc");
        // Only the French sound base is altered, by replacing one tab-separated line of its text;
        // the German one is an unchanged sample.
        Files.write(fr.toPath(), new String(sample(fr.getName()), "UTF-8").replace("\t1\t0\n", "\t0\t9\n").getBytes("UTF-8"));
        Files.write(de.toPath(), sample(de.getName()));
        Launch.openDictionary();
        assertFalse(fr.exists());
        // Opening the dictionary removes the altered base and keeps the unchanged one.
        assertTrue(de.exists());
    }
}
