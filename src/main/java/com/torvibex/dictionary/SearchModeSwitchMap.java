package com.torvibex.dictionary;

import com.evrivo.core.search.SearchMode;

final class SearchModeSwitchMap
{
  static final int[] $SwitchMap$com$evrivo$core$search$SearchMode = new int[SearchMode.values().length];

  static
  {
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.DEFAULT.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.FULL_TEXT.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.ANAGRAM.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.SPELLING.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.WILL_CARD.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.FUZZY.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchMode.GOOGLES.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError7)
    {
    }
  }
}
