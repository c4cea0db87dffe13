/*
 * Runs at background thread priority over the shared DownloadTask. A record is skipped when its
 * final file already has the expected length; otherwise it is fetched, and the first state other
 * than 200 stops the loop. Progress goes out through task.baseBytes and updateBytes, and
 * cancellation is read from task.cancelled. The finally block stamps the time, clears running and
 * calls notifyChanged even when an exception escapes.
 */
package com.evrivo.core.loadbase;

import android.content.Context;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the task's records one after another over HTTP, resuming each from its .tmp file, and
 * renames a file into place once it has its exact size. Ends the task in state 200 (done), 9 (fatal)
 * or 4 (network, retried).
 */
final class DownloadWorker extends Thread {

    private final Context context;
    private final DownloadTask task;

    DownloadWorker(Context context, NetworkNotifier manager, DownloadTask task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            long done = 0;
            int state = 200;
            for (Object o : task.records) {
                DownloadRecord record = (DownloadRecord) o;
                // The comparison is exact: a final file shorter or longer than size is fetched
                // again, and a missing file counts as length 0.
                if (DownloadUtils.getFileLength(record.path) != record.size) {
                    state = download(record, done);
                    if (state != 200) {
                        break;
                    }
                }
                // done counts skipped and finished records alike, so it feeds the next record's
                // baseBytes; e.g. with records of 100 and 50 bytes and the first already present,
                // done is 100 when the second starts.
                done += record.size;
            }
            // Set only when the loop ends without an exception; if one escapes, task.state is not
            // written here.
            task.state = state;
        } finally {
            task.timestamp = System.currentTimeMillis();
            task.running = false;
            task.notifyChanged();
        }
    }

    /**
     * Fetches the rest of one record; done = bytes of the records before it.
     */
    private int download(DownloadRecord record, long done) {
        File temp = new File(record.tempPath);
        HttpURLConnection connection = null;
        try {
            // The resume point is the temp file's current length, 0 when it does not exist.
            long start = temp.length();
            connection = (HttpURLConnection) new URL(record.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Asks only for the bytes from start onward; a server that honours the range answers
            // 206.
            connection.setRequestProperty("Range", "bytes=" + start + "-");
            int code = connection.getResponseCode();
            if (code == 200 || code == 206) {
                // 200 sends the whole file, so the temp file is written from the beginning.
                if (code == 200) {
                    start = 0;
                }
                // baseBytes holds the bytes already accounted for before this transfer;
                // updateBytes then reports count, the bytes of this transfer alone.
                task.baseBytes = done + start;
                temp.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out;
                try {
                    // Appends on 206 and truncates on 200, so the file matches where the response
                    // body starts.
                    out = new FileOutputStream(temp, code == 206);
                } catch (IOException e) {
                    in.close();
                    return fail(9, R.string.download_base_error_file_io);
                }
                try {
                    byte[] buffer = new byte[8192];
                    int read, count = 0;
                    long lastUpdate = 0;
                    while ((read = in.read(buffer)) != -1) {
                        // Cancellation is checked once per buffer and reported as state 4; the
                        // partial temp file is kept for a later resume.
                        if (task.cancelled == 1) {
                            return fail(4, R.string.download_base_stopped);
                        }
                        out.write(buffer, 0, read);
                        count += read;
                        // Progress goes out at most twice a second.
                        if (System.currentTimeMillis() - lastUpdate > 500) {
                            lastUpdate = System.currentTimeMillis();
                            task.updateBytes(count);
                        }
                    }
                    task.updateBytes(count);
                } finally {
                    out.close();
                    in.close();
                }
            } else if (code != 416) {
                // 416: the temp file already holds the whole file.
                return fail(9, R.string.download_base_error_server);
            }
        } catch (IOException e) {
            return fail(4, R.string.download_base_error_network);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Also covers a 416 reply and a stream that ended early: any length other than the exact
        // size counts as a network failure, and the temp file stays.
        if (temp.length() != record.size) {
            return fail(4, R.string.download_base_error_network);
        }
        File file = new File(record.path);
        // The old final file is removed first because File.renameTo does not overwrite an existing
        // target on every platform.
        file.delete();
        return temp.renameTo(file) ? 200 : fail(9, R.string.download_base_error_file_io);
    }

    /**
     * Stores the localized message on the task and returns the state, so a caller can fail and
     * return in one expression.
     */
    private int fail(int state, int message) {
        task.errorMessage = context.getString(message);
        return state;
    }
}
