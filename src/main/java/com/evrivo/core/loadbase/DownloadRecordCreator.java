/*
 * Parcelable creator that rebuilds DownloadRecord objects from a Parcel, as when the service reads
 * its "data" list.
 */
package com.evrivo.core.loadbase;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadRecordCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new DownloadRecord(parcel);
    }
    public final Object[] newArray(int size) {
        return new DownloadRecord[size];
    }
}
