/*
 * Builds a DownloadRecord for every catalog item with a non-empty file name, holding its final
 * path, temp path and the bytes already on disk. It then returns the records whose name is in the
 * given list. The full record list is cached after the first build and rebuilt only when it is
 * empty, so later file changes do not update localSize.
 */
package com.evrivo.core.loadbase;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRecordProvider {

    private Context context;
    private List cache;

    public DownloadRecordProvider(Context context) {
        this.context = context;
    }

    public final List filterByNames(List names) {
        if (cache == null || cache.isEmpty()) {
            cache = new ArrayList(6);
            List items = DownloadCatalog.getInstance(context).getItems();
            for (Object item: items) {
                if (TextUtils.isEmpty(((DownloadItem)item).fileName)) {
                    continue;
                }
                DownloadRecord record = new DownloadRecord();
                record.name = ((DownloadItem)item).fileName;
                record.size = ((DownloadItem)item).size;
                record.type = ((DownloadItem)item).type;
                record.url = ((DownloadItem)item).url;
                record.path = DownloadCatalog.getItemPath(context, ((DownloadItem)item));
                record.tempPath = DownloadCatalog.getItemPathForKind(context, ((DownloadItem)item), FileKind.TMP);
                record.localSize = DownloadUtils.getFileLength(record.tempPath);
                // A temp length of 0 falls back to the final file's length.
                if (record.localSize == 0L) {
                    record.localSize = DownloadUtils.getFileLength(record.path);
                }
                cache.add(record);

            }
        }

        List ok = new ArrayList(6);
        for (Object record: cache) {
            if (names.contains(((DownloadRecord)record).name)) {
                ok.add(record);
            }
        }
        return ok;
    }
}
