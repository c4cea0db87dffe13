/*
 * Wraps the activity's search input field: it sets the typeface, attaches the clear-area touch
 * handler and lets callers add text watchers and a search listener.
 */
package com.evrivo.core;

import android.app.Activity;
import android.text.TextWatcher;
import android.widget.EditText;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class SearchBox {
  /**
   * Package-visible so the touch handler can ask the activity whether it is ready.
   */
  Activity activity;
  private EditText inputField;

  public SearchBox(Activity act) {
    activity = act;
    inputField = (EditText)act.findViewById(R.id.input);
    inputField.setTypeface(DictionaryUtils.getTypeface(activity));
    float density = activity.getResources().getDisplayMetrics().density;
    // The clear area is 40 dp converted to pixels; e.g. density 2.0 gives 80.
    int clearBtnWidth = (int)(40.0F * density);
    inputField.setOnTouchListener(new ClearButtonTouchListener(this, clearBtnWidth));
  }

  public final EditText getInputField() {
    return inputField;
  }

  public final void addTextWatcher(TextWatcher watcher) {
    inputField.addTextChangedListener(watcher);
  }

  public final void setSearchListener(SearchListener listener) {
    // Each call replaces the previous editor-action listener on the field.
    inputField.setOnEditorActionListener(new SearchActionListener(this, listener));
  }
}
