/*
 * Runs downloads as a started Android service. An intent carrying a "data" list of DownloadRecord
 * starts a new DownloadTask, with the record sizes summed into its total, and hands it to a
 * DownloadThread; an intent with "cancel" set marks the current task cancelled instead. onCreate
 * registers a DownloadObserver on NOTIFICATION_URI, so each change the task posts there refreshes
 * the notification through the DownloadNotifier. The busy flag is set here and cleared by
 * DownloadThread when it stops, and it decides whether onDestroy clears notifications; onDestroy
 * also marks the task cancelled.
 */
package com.evrivo.core.loadbase;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Random;

public class BaseLoaderService extends Service {
    /**
     * Base URI for change signals; DownloadTask.notifyChanged posts to NOTIFICATION_URI beneath
     * it, and the observer listens there with descendants included.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://de.langenscheidt.franzoesisch.woerterbuch");
    public static final Uri NOTIFICATION_URI = Uri.withAppendedPath(CONTENT_URI, "notification");

    DownloadObserver observer;
    NetworkNotifier manager;
    DownloadNotifier notifier;

    public DownloadTask task;

    /**
     * Seeded from uptime when the class loads; DownloadTask draws its randomTag from it in the
     * range 0 to 1000.
     */
    public static Random random = new Random(SystemClock.uptimeMillis());

    private boolean busy;

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final ArrayList<DownloadRecord> records = intent.getParcelableArrayListExtra("data");
        final boolean isCanceled = intent.getBooleanExtra("cancel", false);
        try {
            // A non-null record list takes priority, so an intent with both data and cancel starts
            // a new download and ignores the cancel flag.
            if (records != null) {
                // DownloadThread.run holds this same service lock for its whole loop, so a second
                // start intent waits here until the running thread's loop ends.
                synchronized (this) {

                    this.task = new DownloadTask(this, manager);
                    task.packageName = getPackageName();
                    task.records = records;
                    long totalBytes = 0;
                    for (DownloadRecord r : records) {
                        totalBytes += r.size;
                    }

                    task.totalBytes = totalBytes;

                    setBusy(true);

                    DownloadThread thread = new DownloadThread(this, task);
                    thread.start();
                }

            }
            else if (isCanceled && task != null) {
                // Cancelling only sets a flag, which startNextWorker and DownloadThread check.
                task.cancelled = 1;
            }
        } catch (Exception e) {
            // errors while starting a download are ignored
        }

    }

    synchronized void setBusy(boolean value) {
        busy = value;
    }

    private synchronized boolean isBusy() {
        return busy;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        observer = new DownloadObserver(this);
        getContentResolver().registerContentObserver(NOTIFICATION_URI, true, observer);
        if (manager == null) {
            manager = new NetworkNotifier(this);
        }
        notifier = new DownloadNotifier(this, manager);

        // Clears any notification left from an earlier run of the service.
        manager.cancelAllNotifications();
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }

        if (isBusy() && manager != null) {
            manager.cancelAllNotifications();
        }

        if (task != null) {
            task.cancelled = 1;
        }

        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed; handleIntent
        // returns early on the null intent that such a restart can deliver.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        //Завершение работы по клику User на крестик своей программы в доставаемом меню
        manager.cancelAllNotifications();
    }
}
