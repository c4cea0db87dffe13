/*
 * Callback run when the user submits a search.
 */
package com.evrivo.core;

public interface SearchListener {
  void onSearch();
}
