package com.torvibex.dictionary;

import com.evrivo.core.search.SearchType;

final class SearchModeSwitchMap
{
  static final int[] $SwitchMap$com$evrivo$core$search$SearchMode = new int[SearchType.values().length];

  static
  {
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.DEFAULT.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.FULL_TEXT.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.ANAGRAM.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.SPELLING.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.WILL_CARD.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.FUZZY.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6)
    {
    }
    try
    {
      $SwitchMap$com$evrivo$core$search$SearchMode[SearchType.GOOGLES.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError7)
    {
    }
  }
}
