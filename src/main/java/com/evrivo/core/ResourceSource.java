/*
 * Source of named resource streams plus the MIME type reported for them.
 */
package com.evrivo.core;

import java.io.InputStream;

public interface ResourceSource {
  InputStream open(String name);

  String getMimeType();
}
