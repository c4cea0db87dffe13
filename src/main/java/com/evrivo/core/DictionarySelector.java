/*
 * Tracks the selected dictionary as a position within the group's dictionary lists and applies it
 * both to the shared primary Dictionary and to the saved active-list setting.
 */
package com.evrivo.core;

import java.util.List;

public final class DictionarySelector {
  private List dictionaryIds;
  private DictionaryGroup group;
  private int position;

  public DictionarySelector(DictionaryGroup dictionaryGroup) {
    group = dictionaryGroup;
    dictionaryIds = group.getDictionaryLists();
    // Falls back to the first list when the saved index is not one of the dictionary lists.
    int activeIndex = dictionaryIds.indexOf(AppSettings.getActiveListIndex());
    position = activeIndex == -1? 0 : activeIndex;
  }

  public final Dictionary getCurrentDictionary() {
    // Reapplied on every read, so the shared Dictionary is on the selected list even if other code
    // switched it.
    applySelection();
    return group.getPrimaryDictionary();
  }

  public final boolean selectDictionary(int dictId) {
    // An id that is not a dictionary list leaves the selection unchanged and returns false.
    int idx = dictionaryIds.indexOf(dictId);
    if (idx != -1) {
      position = idx;
      applySelection();
      return true;
    }
    return false;
  }

  public final boolean isCurrentReady() {
    return getCurrentDictionary().isAvailable();
  }

  public final void applySelection() {
    // Needs at least one dictionary list; with none, get throws.
    int dictId = (Integer)dictionaryIds.get(position);
    AppSettings.setActiveListIndex(dictId);
    group.getPrimaryDictionary().setCurrentList(dictId);
  }

  public final int getSelectedId() {
    return (Integer)dictionaryIds.get(position);
  }

  public final LanguagePair getCurrentLanguagePair() {
    return getCurrentDictionary().getLanguagePair();
  }
}
