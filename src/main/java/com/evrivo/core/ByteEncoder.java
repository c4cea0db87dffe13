/*
 * Encodes bytes as one line of Base64, without line breaks.
 */
package com.evrivo.core;

import android.util.Base64;

public final class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
