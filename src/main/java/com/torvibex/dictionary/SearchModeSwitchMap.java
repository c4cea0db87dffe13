/*
 * Maps each SearchType constant to a fixed case number from 1 to 7, indexed by the constant's
 * ordinal, so code can switch on plain integers.
 */
package com.torvibex.dictionary;

import com.evrivo.core.search.SearchType;

final class SearchModeSwitchMap
{
  /**
   * Sized by the enum's constant count; any constant not assigned below keeps the value 0.
   */
  static final int[] cases = new int[SearchType.values().length];

  static
  {
    // Each assignment is guarded on its own, so a constant that no longer exists raises
    // NoSuchFieldError without stopping the other mappings.
    try
    {
      cases[SearchType.DEFAULT.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      cases[SearchType.FULL_TEXT.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      cases[SearchType.ANAGRAM.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
    try
    {
      cases[SearchType.SPELLING.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4)
    {
    }
    try
    {
      cases[SearchType.WILL_CARD.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5)
    {
    }
    try
    {
      cases[SearchType.FUZZY.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError6)
    {
    }
    try
    {
      cases[SearchType.GOOGLES.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError7)
    {
    }
  }
}
