/*
 * Callback that receives a single string value.
 */
package com.evrivo.core;

public interface StringCallback {
  void accept(String value);
}
