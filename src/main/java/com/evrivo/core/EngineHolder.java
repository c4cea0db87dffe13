/*
 * Owns a separate native engine used to open a dictionary file and to report the engine version as
 * "major.minor"; release closes it.
 */
package com.evrivo.core;

import android.content.Context;

import com.evrivo.wrappers.engine.JNIEngine;

public final class EngineHolder {
  private JNIEngine engine;
  private Context context;

  public EngineHolder(Context ctx) {
    engine = new JNIEngine();
    context = ctx;
  }

  public final String getVersion() {
    return engine.getMajorVersion()+"."+engine.getMinorVersion();
  }

  public final void openDictionary(String path) throws Exception {
    // Opens the file with 0 as the second argument; failures surface as the thrown exception.
    engine.open(path, 0L);
  }

  public final void release() {
    engine.close();
  }
}
