/*
 * Progress values that DownloadNotifier fills before building each progress notification.
 */
package com.evrivo.core.loadbase;

final class ProgressState {
    int downloadId;
    String packageName;
    long bytesDone = 0L;
    long bytesTotal = 0L;

    String[] urls = new String[2];
    int fileCount = 0;
    String localPath;
}
