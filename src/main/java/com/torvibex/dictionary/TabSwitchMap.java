/*
 * Maps MainTab ordinals to switch case numbers that do not follow declaration order: dictionary 1,
 * favorites 2, info 3, settings 4, history 5. A tab missing at run time keeps 0.
 */
package com.torvibex.dictionary;

final class TabSwitchMap
{
	static final int[] cases = new int[MainTab.values().length];

	static
	{
		try
		{
			cases[MainTab.dictionary.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			cases[MainTab.favorites.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			cases[MainTab.info.ordinal()] = 3;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			cases[MainTab.settings.ordinal()] = 4;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			cases[MainTab.history.ordinal()] = 5;
		}
		catch(NoSuchFieldError _ex) { }

	}
}
