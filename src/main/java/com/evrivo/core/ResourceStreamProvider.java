/*
 * Serves dictionary resources by name as in-memory streams, pulling one image out when the stored
 * data is an image container.
 */
package com.evrivo.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

final class ResourceStreamProvider implements ResourceSource {
  final Dictionary dictionary;

  ResourceStreamProvider(Dictionary d) {
    dictionary = d;
  }

  // name format: <id>[_<index>[_<param>]]
  @Override
  public final InputStream open(String resName) {
    try {
      // e.g. "42_1_3" reads resource 42, image 1, quality 3, while "42" alone uses image 0 at
      // quality 0; index and quality only matter for containers.
      String segments[] = resName.split("_");
      int word = Integer.parseInt(segments[0]);
      int photoIndex = 0;
      int photoQuality = 0;
      byte raw[] = dictionary.getResourceData(word, 100);
      if (DictionaryUtils.isImageContainer(raw)) {
        if (segments.length > 1) {
          photoIndex = Integer.parseInt(segments[1]);
        }
        if (segments.length > 2) {
          photoQuality = Integer.parseInt(segments[2]);
        }
        raw = dictionary.extractImage(raw, photoIndex, photoQuality);
      }
      // Null when no data or image comes back or a name segment is not a number.
      if (raw != null) {
        return new ByteArrayInputStream(raw);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public final String getMimeType() {
    return "image/jpg";
  }
}
