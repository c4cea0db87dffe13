/*
 * File kinds whose toString gives the extension appended to download paths: .prc, .sdc, or .tmp
 * for temporary download files.
 */
package com.evrivo.core.loadbase;

public enum FileKind {
    PRC, SDC, TMP;

    public final String toString() {
        switch (this) {
            case PRC:
                return ".prc";
            case SDC:
                return ".sdc";
            case TMP:
                return ".tmp";
            default:
                throw new IllegalArgumentException();
        }
    }
}
