/*
 * Turns the state of a DownloadTask into a status bar notification and a broadcast. State 13 is
 * treated as in progress: speed and seconds left come from the change in bytes since the previous
 * call, and an ongoing progress notification is built whose tap opens the progress screen with the
 * same numbers. That notification is kept per task id, so later updates reuse its original time.
 * Any other state ends the download: the kept notification is dropped, and a finish notification
 * is shown, or the id is cancelled if the task was cancelled. Then one of paused, error or
 * complete is broadcast through NetworkNotifier.
 */
package com.evrivo.core.loadbase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torvibex.component.http_downloader.DownloadClientHelper;

import de.langenscheidt.franzoesisch.woerterbuch.AppDownloadHelper;
import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.HashMap;
import java.util.Map;

public final class DownloadNotifier {

    private Context context;
    private Map notifications;
    /**
     * lastBytes and lastTime hold the previous sample for the speed calculation and persist across
     * tasks for the lifetime of this notifier.
     */
    private long lastBytes = 0;
    private long lastTime = System.currentTimeMillis();

    private double speed;
    private long timeLeft;
    private NetworkNotifier manager;
    private DownloadClientHelper iconHelper;

    DownloadNotifier(Context context, NetworkNotifier manager) {
        notifications = new HashMap();
        this.context = context;
        this.manager = manager;
        iconHelper = new AppDownloadHelper(context);
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final long getTimeLeft() {
        return this.timeLeft;
    }

    public final void notifyState(DownloadTask task) {
        long totalBytes;
        long currentBytes;
        long id;
        String packageName;
        String url;
        boolean isProgress = 13 == task.state;
        if (isProgress) {
            packageName = task.packageName;
            totalBytes = task.totalBytes;
            currentBytes = task.currentBytes;
            id = task.id;
            url = task.url;

            long time = System.currentTimeMillis();
            // Bytes per second since the last call, e.g. 50000 bytes in 0.5 s gives 100000. A call in
            // the same millisecond or with no new bytes keeps the last speed and time left.
            if (time > lastTime && currentBytes != lastBytes) {
                speed = Math.floor(Math.abs(currentBytes - lastBytes) / ((time - lastTime) / 1000.0));
                lastBytes = currentBytes;
                lastTime = time;
            }

            // время оставшиеся в секундах
            if (speed > 0) timeLeft = (long) ((totalBytes - currentBytes) / speed);

            // Time left above is the bytes remaining divided by speed, e.g. 900000 bytes at 100000
            // bytes/s gives 9 s, and it keeps its old value while speed is 0. A fresh
            // ProgressState is built on each call, so bytesDone ends up equal to currentBytes and
            // fileCount to 1. bytesTotal equals totalBytes, or -1 when totalBytes is 0 or less,
            // which makes the bar below indeterminate.
            ProgressState notification = new ProgressState();
            notification.downloadId = (int) id;
            notification.packageName = packageName;
            notification.localPath = task.localPath;

            notification.bytesDone += currentBytes;
            if (totalBytes <= 0 || notification.bytesTotal == -1L) {
                notification.bytesTotal = -1L;
            } else {
                notification.bytesTotal += totalBytes;
            }
            if (notification.fileCount < 2) {
                notification.urls[notification.fileCount] = url;
            }
            notification.fileCount++;

            String sizeDone = DownloadUtils.formatSize(task.currentBytes);
            String sizeTotal = DownloadUtils.formatSize(task.totalBytes);
            String speedDone = DownloadUtils.formatSize(speed);
            String contentTitle = String.format("%s, %s",
                                        context.getString(R.string.download_base_run),
                                        context.getString(R.string.download_base_title_notify, speedDone));
            String contentText = context.getString(R.string.download_base_size_left, sizeDone, sizeTotal, speedDone);
            String timeLineText = context.getString(R.string.download_base_time_left, DownloadUtils.formatTime(timeLeft));

            Notification.Builder builder = new Notification.Builder(context);

            // Keeps the start time of this task's first progress notification across updates; the
            // map is keyed by the boxed int id.
            Notification old = (Notification) notifications.get(task.id);
            long when = old == null ? System.currentTimeMillis() : old.when;

            builder.setWhen(when)
                    .setOngoing(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(iconHelper.getLargeIcon(null));

            Intent notificationIntent = DownloadUtils.getProgressIntent(context);
            notificationIntent.putExtra("total", task.totalBytes);
            notificationIntent.putExtra("current", task.currentBytes);
            notificationIntent.putExtra("speed", speed);
            notificationIntent.putExtra("timeLeft", timeLeft);

            builder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContentTitle(contentTitle)
                    .setContentInfo(timeLineText)
                    .setContentText(contentText)
                    .setProgress((int)notification.bytesTotal, (int)notification.bytesDone, notification.bytesTotal == -1L);

            Notification n = builder.build();

            notifications.put(task.id, n);

            manager.showNotification(task.id, n);
        } else {
            boolean canceled = task.cancelled == 1;
            // Only states 200 and 416 count as success; any other ending state is shown as an
            // error with the task's message unless the task was cancelled.
            boolean success = task.state == 200 || task.state == 416;

            notifications.remove(Integer.valueOf(task.id));
            id = task.id;

            Intent intent = DownloadUtils.getMainIntent(context);

            String statusString;
            String description;
            int icon;

            if (success) {
                statusString = context.getString(R.string.download_base_notify_complited_title);
                description = context.getString(R.string.download_base_notify_complited_description);
                icon = R.drawable.ic_status_bar_succes;
            } else {
                statusString = context.getString(R.string.shdd_error);
                description = task.errorMessage;
                icon = android.R.drawable.stat_sys_warning;
            }

            Notification.Builder builder = new Notification.Builder(context);

            builder    .setWhen(task.timestamp)
                    .setAutoCancel(true)
                    .setSmallIcon(icon)
                    .setLargeIcon(iconHelper.getLargeIcon(null))
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT))
                    .setContentTitle(statusString)
                    .setContentText(description);

            Notification notification = builder.build();

            // A cancelled task removes its notification instead of showing the finish or error
            // text.
            if (!canceled) {
                manager.showNotification(task.id, notification);
            } else {
                manager.cancelNotification(task.id);
            }

            // Cancellation wins over the outcome: a cancelled task broadcasts paused even if its
            // state was a success.
            String action = canceled ? "de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_PAUSED" :
                            !success ? "de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_ERROR"  :
                                       "de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_COMPLETE";

            Intent broadcastIntent = new Intent(action);
            // The id goes out as a long extra, widened from the int task id.
            broadcastIntent.putExtra("id", id);
            broadcastIntent.putExtra("errorMessage", task.errorMessage);
            manager.broadcast(broadcastIntent);
        }
    }
}
