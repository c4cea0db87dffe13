/*
 * Contract for a screen that hosts the search field: touch handling, the input field, its
 * dictionary and a reset.
 */
package com.evrivo.core;

import android.view.MotionEvent;
import android.widget.EditText;

public interface SearchHost {
  boolean onTouchEvent(MotionEvent evt);

  EditText getInputField();

  Dictionary getDictionary();

  void onReset();
}
