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

  SearchClickListener(DictionaryActivity paramDictionaryActivity)
  {
    this.activity = paramDictionaryActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Dictionary localDictionary = this.activity.getDictionary();
    if (localDictionary.isReady())
    {
      Editable localEditable = this.activity.searchField.getText();
      int i = DictionaryUtils.findWordIndex(localDictionary, localDictionary.getCurrentList(), localEditable.toString());
      if (i >= 0)
        localDictionary.selectWord(i);
      this.activity.showList(localDictionary.getCurrentList(), true);
      int j = localEditable.length();
      this.activity.searchField.setSelection(j);
      this.activity.searchField.setSelection(0, j);
      if (AppSettings.getInstance().isSearchConfirmEnabled())
        this.activity.onSearchConfirmed();
    }
  }
}
