/*
 * Listens on the service's notification URI. On each change it refreshes the notification for the
 * service's current task and broadcasts an update with the total and current bytes plus the
 * notifier's speed and time left.
 */
package com.evrivo.core.loadbase;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

final class DownloadObserver extends ContentObserver {

    final BaseLoaderService service;

    public DownloadObserver(BaseLoaderService service) {
        super(new Handler());
        this.service = service;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // notifyState runs first, so the broadcast carries the speed and time left it has just
        // updated.
        service.notifier.notifyState(service.task);

        DownloadTask task = service.task;

        Intent intent = new Intent("de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_UPDATE");
        intent.putExtra("total", task.totalBytes);
        intent.putExtra("current", task.currentBytes);
        intent.putExtra("speed", service.notifier.getSpeed());
        intent.putExtra("timeLeft", service.notifier.getTimeLeft());
        service.sendBroadcast(intent);
    }
}
