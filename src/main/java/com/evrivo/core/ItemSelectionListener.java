/*
 * Callback that receives a chosen result item together with its index.
 */
package com.evrivo.core;

import com.evrivo.core.results.ResultItem;

public interface ItemSelectionListener {
  void onItemSelected(ResultItem result, int index);
}
