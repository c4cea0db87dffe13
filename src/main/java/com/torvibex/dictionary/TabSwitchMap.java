package com.torvibex.dictionary;

/**
 * Maps MainTab ordinals to case numbers 1 to 5. These follow this listing, not the order the enum
 * declares.
 */
final class TabSwitchMap
{
	static final int[] $SwitchMap$com$paragon$dictionary$MainTab = new int[MainTab.values().length];

	static
	{
		try
		{
			$SwitchMap$com$paragon$dictionary$MainTab[MainTab.dictionary.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			$SwitchMap$com$paragon$dictionary$MainTab[MainTab.favorites.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			$SwitchMap$com$paragon$dictionary$MainTab[MainTab.info.ordinal()] = 3;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			$SwitchMap$com$paragon$dictionary$MainTab[MainTab.settings.ordinal()] = 4;
		}
		catch(NoSuchFieldError _ex) { }

		try
		{
			$SwitchMap$com$paragon$dictionary$MainTab[MainTab.history.ordinal()] = 5;
		}
		catch(NoSuchFieldError _ex) { }

	}
}
