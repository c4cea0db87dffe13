/*
 * Touch handler for the search field that treats a strip along the right edge as a clear button
 * and otherwise puts the cursor at the touched character, but only once the host activity reports
 * ready.
 */
package com.evrivo.core;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torvibex.dictionary.Refreshable;

final class ClearButtonTouchListener implements View.OnTouchListener {
  final SearchBox searchBox;
  final int clearAreaWidth;

  ClearButtonTouchListener(SearchBox box, int width) {
    searchBox = box;
    clearAreaWidth = width;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent evt) {
    boolean handled = true;
    EditText editView = (EditText)view;
    // Distance from the touch to the right edge; e.g. a 300-pixel field touched at x 280 gives 20,
    // which falls inside a 40-pixel clear area.
    int clearX = (int)(view.getWidth() - evt.getX());
    if (clearX < clearAreaWidth) {
      editView.setText("");
      // The touch is consumed only when the activity is ready; otherwise the field also gets its
      // default handling.
      handled = ((Refreshable) searchBox.activity).isReady();
    } else if (!((Refreshable) searchBox.activity).isReady()) {
      // Not ready: returning false leaves the touch to the field's own handling.
      handled = false;
    } else {
      // Only ACTION_DOWN moves the cursor; other actions are still consumed because handled stays
      // true.
      switch (evt.getAction()) {
        case MotionEvent.ACTION_DOWN:
          Layout layout = editView.getLayout();
          // Adding the scroll offset maps the touch into text coordinates on the first line.
          float xPos = evt.getX() + editView.getScrollX();
          int charPos = layout.getOffsetForHorizontal(0, xPos);
          if (charPos > 0) {
            // Past the end of the text the cursor goes to the found offset; inside the text it
            // goes one position before it.
            if (xPos > layout.getLineMax(0)) {
              editView.setSelection(charPos);
            } else {
              editView.setSelection(charPos - 1);
            }
          }
      }
    }
    return handled;
  }
}
