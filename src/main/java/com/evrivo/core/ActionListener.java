/*
 * Callback contract with a no-argument action and a second action that carries an integer
 * position.
 */
package com.evrivo.core;

public interface ActionListener {
  void onAction();

  void onActionIndex(int position);
}
