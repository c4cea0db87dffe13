/*
 * Runs a lookup when its view is clicked: if the dictionary is ready, it finds the typed word in
 * the current list, selects it when found, redisplays the list, selects all the search text and,
 * when the setting is on, confirms the search.
 */
package com.torvibex.dictionary;

import android.text.Editable;
import android.view.View;

import com.evrivo.config.AppSettings;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;

final class SearchClickListener
  implements View.OnClickListener
{
  final DictionaryActivity activity;

  SearchClickListener(DictionaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Dictionary dictionary = this.activity.getDictionary();
    if (dictionary.isReady())
    {
      Editable text = this.activity.searchField.getText();
      int index = DictionaryUtils.findWordIndex(dictionary, dictionary.getCurrentList(), text.toString());
      // A negative index means no match; the list is still shown, just without a new selection.
      if (index >= 0)
        dictionary.selectWord(index);
      this.activity.showList(dictionary.getCurrentList(), true);
      int length = text.length();
      this.activity.searchField.setSelection(length);
      this.activity.searchField.setSelection(0, length);
      if (AppSettings.getInstance().isSearchConfirmEnabled())
        this.activity.onSearchConfirmed();
    }
  }
}
