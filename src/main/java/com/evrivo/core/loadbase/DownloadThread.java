/*
 * Drives a DownloadTask on a background thread. It starts workers one after another and waits for
 * each, then stops the service once the task reports state 200 or 9, more than 3 retries, or
 * cancellation. After a worker ends in state 4, it counts a retry and waits 2 seconds before
 * trying again. The loop runs while holding the service's lock, the same lock handleIntent takes.
 */
package com.evrivo.core.loadbase;

final class DownloadThread extends Thread {

    final BaseLoaderService service;
    private DownloadTask task;

    public DownloadThread(BaseLoaderService service, DownloadTask task) {
        super();
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (service) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            long timeStart = System.currentTimeMillis();
            task.retryCount = 0;
            while (true) {
                Thread thread = task.startNextWorker();
                // A null worker means the state allows no restart; the loop then ends without
                // stopping the service or clearing busy.
                if (thread == null) {
                    break;
                }

                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean isStopped = false;
                synchronized (task) {
                    if (task.state == 200 || task.state == 9 || task.retryCount > 3 || task.cancelled == 1) {
                        isStopped = true;
                    }
                }
                if (isStopped) {
                    service.setBusy(false);
                    service.stopSelf();
                    break;
                }
                if (task.state == 4) {
                    try {
                        task.retryCount++;
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}
