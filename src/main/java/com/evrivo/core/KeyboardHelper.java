/*
 * Shows the soft keyboard for an input field, calling InputMethodManager.showSoftInput through
 * reflection on the system input service.
 */
package com.evrivo.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;

public final class KeyboardHelper {
  private Context context;

  public KeyboardHelper(Context ctx) {
    context = ctx;
  }

  public final void showSoftKeyboard(EditText input) {
    Object imm = context.getSystemService("input_method");
    if (imm != null) {
      // Any failure in looking up or invoking the method is swallowed, so the keyboard simply
      // stays hidden.
      try {
        Class immClass = Class.forName("android.view.inputmethod.InputMethodManager");
        Method m = immClass.getDeclaredMethod("showSoftInput", new Class[] { View.class, Integer.TYPE });
        m.invoke(imm, new Object[] { input, 2 });
      } catch (Exception e) {
      }
    }
  }
}
