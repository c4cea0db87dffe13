/*
 * Makes a download record Parcelable so it can pass between Android components; CREATOR rebuilds
 * it through the Parcel constructor. The constructor must read fields in exactly the order
 * writeToParcel writes them: name, size, type, url, path, tempPath, localSize.
 */
package com.evrivo.core.loadbase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file to download: its name, exact size, type, URL, final and temporary paths and the bytes
 * already on disk.
 */
public final class DownloadRecord implements Parcelable {

    public static final Parcelable.Creator CREATOR = new DownloadRecordCreator();

    public String name;
    public long size;
    public DownloadType type;
    public String url;
    public String path;
    public String tempPath;
    public long localSize;

    public DownloadRecord() {
    }

    public DownloadRecord(Parcel in) {
        name = in.readString();
        size = in.readLong();
        // type travels as its enum ordinal, so reordering DownloadType's constants changes how
        // parcels already written are read back.
        type = DownloadType.values()[in.readInt()];
        url = in.readString();
        path = in.readString();
        tempPath = in.readString();
        localSize = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(size);
        // type must be set before writing; a null type makes ordinal() throw.
        out.writeInt(type.ordinal());
        out.writeString(url);
        out.writeString(path);
        out.writeString(tempPath);
        out.writeLong(localSize);
    }
}
