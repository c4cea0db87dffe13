/*
 * Holds the shared state of one download run: byte counts, numeric state, cancel flag, retries and
 * the records to fetch, used by the service, DownloadThread, the worker and the notifier.
 * startNextWorker starts a DownloadWorker when the state allows it and sets running. Progress goes
 * through updateBytes, which sets the counts and posts a change on NOTIFICATION_URI for
 * DownloadObserver.
 */
package com.evrivo.core.loadbase;

import android.content.Context;

import java.util.List;

public final class DownloadTask {

    public int id;

    public String url;
    public String detail;
    public String packageName;

    public long totalBytes;
    public long currentBytes;

    public int state;
    public int cancelled;

    public long bytesDone;
    public long bytesAtStart;
    public long baseBytes;

    public String localPath;

    public int retryCount;
    public String errorMessage;

    public long timestamp;
    public boolean wifiOnly;

    public List records;

    private android.content.Context context;
    private NetworkNotifier manager;
    public int randomTag;
    public volatile boolean running;

    public DownloadTask(Context context, NetworkNotifier manager) {
        this.context = context;
        this.manager = manager;
        this.randomTag = BaseLoaderService.random.nextInt(1001);
    }

    public final void notifyChanged() {
        context.getContentResolver().notifyChange(BaseLoaderService.NOTIFICATION_URI, null);
    }

    public final void updateBytes(int bytes) {
        setProgress(bytes);
        notifyChanged();
    }

    /**
     * Returns 2 when no network type is known, 5 when the task is not wifiOnly and the device is
     * roaming, and 1 otherwise; only 1 lets states 3 and 4 start a worker.
     */
    public final int checkConnection() {
        Integer networkType = manager.getNetworkType();
            int status;
            if (networkType == null) {
                status = 2;
            }
            else if (!wifiOnly && manager.isMobileRoaming()) {
                status = 5;
            } else {
                status = 1;
            }
            return(status);
	}

    public final void setProgress(int addBytes) {
        bytesDone = addBytes;
        // addBytes is this run's total, not an increment: for example, baseBytes 4000 and 1500
        // give currentBytes 5500.
        currentBytes = baseBytes + bytesDone;
    }

    final Thread startNextWorker() {
        boolean isStarted = false;
        // A worker never starts while one is marked running or the task is cancelled.
        if (running || cancelled == 1) {
            isStarted = false;
        } else {
            switch (state) {
                case 0:
                case 12:
                case 13:
                    isStarted = true;
                    break;

                case 3:
                case 4:
                    isStarted = checkConnection() == 1;
                    break;

                case 5:
                    isStarted = true;
                    break;

                default:
                    isStarted = false;
            }
            if (isStarted) {
                if (running) {
                    throw new IllegalStateException("Multiple threads on same download");
                }
                // Every started worker runs with state 13, which DownloadNotifier shows as
                // progress.
                if (state != 13) {
                    state = 13;
                }

                DownloadWorker downloadWorker = new DownloadWorker(context, manager, this);
                running = true;

                downloadWorker.start();
                return downloadWorker;

            }
        }
        return null;
    }

}
