/*
 * Shows and drives a base download. New records start BaseLoaderService, after a question on a
 * non-Wi-Fi network. The service's broadcasts then update the bar and the text of bytes, speed and
 * time left. The receiver is registered only while the activity is resumed. The first COMPLETE,
 * ERROR or PAUSED of a run becomes endAction and opens a dialog, and later updates are ignored
 * until resetProgress clears it. Retry and cancel go through listener classes built with this
 * activity, and dismissing the completion dialog sets RESULT_OK and finishes.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrivo.core.ThemeUtils;
import com.evrivo.core.loadbase.BaseLoaderService;
import com.evrivo.core.loadbase.DownloadRecord;
import com.evrivo.core.loadbase.DownloadType;
import com.evrivo.core.loadbase.DownloadUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;

/**
 * Progress of the download service: starts it with the records ("data"), follows its broadcasts,
 * offers retry after an error or a stop; ends with RESULT_OK when the bases are complete.
 */
public class DownloadProgressActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Prefix of the broadcast actions; UPDATE, COMPLETE, ERROR and PAUSED are appended to it.
     */
    private static final String ACTION = "de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_";
    /**
     * Package-visible so the helper classes built with this activity can reach it.
     */
    final DownloadProgressState progressState = new DownloadProgressState(this);
    /**
     * Records of the last started download, kept for a retry.
     */
    ArrayList<DownloadRecord> pendingDownload;
    /**
     * Byte sums over the records: startOffset is what is already on disk, endOffset is the full
     * size.
     */
    private final DownloadStats stats = new DownloadStats();
    private DownloadUpdateReceiver receiver;
    /**
     * Action of the end already shown; null while the download runs.
     */
    private String endAction;
    private AlertDialog endDialog;
    /**
     * Last reported speed and remaining time, shown by refreshViews.
     */
    private double speed;
    private long timeLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.download_progress_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        findViewById(R.id.btn_cancel_downloading).setOnClickListener(this);
        // After recreation the intent is not handled again, so the download is not started a
        // second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"UPDATE", "COMPLETE", "ERROR", "PAUSED"}) {
            filter.addAction(ACTION + action);
        }
        // Registered only while resumed, so broadcasts sent while paused are missed until the next
        // one arrives.
        registerReceiver(receiver = new DownloadUpdateReceiver(this), filter);
    }

    @Override
    protected void onPause() {
        // Unregistered before the super call, matching the registration in onResume.
        unregisterReceiver(receiver);
        super.onPause();
    }

    /** New records start the download (after the mobile-network question unless "proceed"); else the extras show the progress. */
    void handleIntent(Intent intent) {
        ArrayList<DownloadRecord> records = intent.getParcelableArrayListExtra("data");
        // No active network (null) skips the question and starts the download directly.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (records == null) {
            // Without records, the intent carries only progress extras.
            updateProgress(intent);
            refreshViews();
        } else if (!intent.getBooleanExtra("proceed", false) && network != null && network.getType() != ConnectivityManager.TYPE_WIFI) {
            // Asked only when proceed is not set and the active network is not Wi-Fi.
            new AlertDialog.Builder(this).setMessage(R.string.shdd_not_base_using_mobile).setPositiveButton(R.string.download_base_proceed,
                    new DownloadRetryListener(this)).setNegativeButton(R.string.shdd_not_base_cancel, new DownloadCancelListener(this)).show();
        } else {
            startDownload(records);
        }
    }

    /** Starts the service; the parts already on disk count as done from the start. */
    void startDownload(ArrayList<DownloadRecord> records) {
        pendingDownload = records;
        // Both sums start from zero on every run, retries included.
        stats.startOffset = 0;
        stats.endOffset = 0;
        boolean words = false;
        for (DownloadRecord record : records) {
            stats.startOffset += record.localSize;
            stats.endOffset += record.size;
            // Any WORDS record selects the first heading text.
            words |= record.type == DownloadType.WORDS;
        }
        ((TextView) findViewById(R.id.load_base_progress_text_top)).setText(words ? R.string.shdd_not_base_text_progress_top1
                : R.string.shdd_not_base_text_progress_top2);
        progressState.startTime = System.currentTimeMillis();
        progressState.downloadedBytes = stats.startOffset;
        progressState.totalBytes = stats.endOffset;
        // Example: 25 MB on disk of 100 MB total gives 25.0; an empty total gives 0 instead of
        // dividing by zero.
        progressState.progress = stats.endOffset > 0 ? 100.0 * stats.startOffset / stats.endOffset : 0;
        refreshViews();
        // The records go to the service under the same data key this activity reads.
        startService(new Intent(this, BaseLoaderService.class).putParcelableArrayListExtra("data", records));
    }

    void cancelDownload() {
        // Same service, told to stop by the cancel extra.
        startService(new Intent(this, BaseLoaderService.class).putExtra("cancel", true));
    }

    /** Reads an update broadcast (or the notification's extras); ignored once the download has ended. */
    void updateProgress(Intent intent) {
        // Skipped after an end, so a late update cannot move the bar away from its final state.
        if (endAction == null) {
            progressState.totalBytes = intent.getLongExtra("total", 0);
            progressState.downloadedBytes = intent.getLongExtra("current", 0);
            // Percent as a double; for example, 30 of 120 bytes gives 25.0.
            progressState.progress = progressState.totalBytes > 0 ? 100.0 * progressState.downloadedBytes / progressState.totalBytes : 0;
            speed = intent.getDoubleExtra("speed", 0);
            timeLeft = intent.getLongExtra("timeLeft", 0);
        }
    }

    /**
     * The bar takes the integer part of the percent, so 99.9 shows 99; sizes and speed are
     * formatted by DownloadUtils.formatSize.
     */
    void refreshViews() {
        ((ProgressBar) findViewById(R.id.progress_bar)).setProgress((int) progressState.progress);
        ((TextView) findViewById(R.id.status)).setText(getString(R.string.download_base_size_left,
                DownloadUtils.formatSize(progressState.downloadedBytes), DownloadUtils.formatSize(progressState.totalBytes),
                DownloadUtils.formatSize(speed)) + "\n" + getString(R.string.download_base_time_left, DownloadUtils.formatTime(timeLeft)));
    }

    void resetProgress() {
        // Clearing endAction lets updates through again and lets a new end show its dialog.
        endAction = null;
        speed = 0;
        timeLeft = 0;
        progressState.downloadedBytes = 0;
        refreshViews();
    }

    /** The service may report the same end more than once, and an error before a retry of its own completes. */
    void onDownloadFinished(Intent intent, String action) {
        // A repeat of the end already shown is dropped.
        if (action.equals(endAction)) {
            return;
        }
        if (endDialog != null) {
            // An earlier end dialog is closed before the new one, for example an error dialog when
            // COMPLETE follows.
            endDialog.dismiss();
        }
        endAction = action;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (action.equals(ACTION + "COMPLETE")) {
            // Completion forces the bar to 100% and the count to the total, whatever the last
            // update said.
            progressState.progress = 100;
            progressState.downloadedBytes = progressState.totalBytes;
            refreshViews();
            endDialog = builder.setTitle(R.string.download_base_notify_complited_title).setMessage(R.string.download_base_notify_complited_description)
                    .setPositiveButton(android.R.string.ok, new DialogDismissListener(this)).show();
            // Only the completion dialog finishes the activity when dismissed; the error dialog
            // has no dismiss listener.
            endDialog.setOnDismissListener(this);
        } else {
            String message = intent.getStringExtra("errorMessage");
            // PAUSED shows the stopped text; otherwise the service's errorMessage is shown, or a
            // network error when it is empty.
            endDialog = builder.setTitle(R.string.shdd_error).setMessage(action.equals(ACTION + "PAUSED") ? getString(R.string.download_base_stopped)
                    : TextUtils.isEmpty(message) ? getString(R.string.download_base_error_network) : message)
                    .setPositiveButton(R.string.try_again, new DownloadRetryListener(this))
                    .setNegativeButton(R.string.shdd_not_base_cancel, new DownloadCancelListener(this)).show();
        }
    }

    /** The completion dialog is gone: the bases are in place. */
    public void onDismiss(DialogInterface dialog) {
        // Tells the caller the bases are complete.
        setResult(RESULT_OK);
        finish();
    }

    /** The stop button asks first. */
    public void onClick(View view) {
        // Confirming cancels through DownloadCancelListener; the other button only closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage(R.string.shdd_not_base_stop_dialog_title).setPositiveButton(R.string.shdd_not_base_stop,
                new DownloadCancelListener(this)).setNegativeButton(R.string.shdd_not_base_cancel, new DialogDismissListener(this)).show();
    }
}
