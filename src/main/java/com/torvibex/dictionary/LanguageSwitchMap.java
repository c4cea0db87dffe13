/*
 * Maps Language ordinals to switch case numbers: Dutch 1, German 2, Italian 3, and every other
 * language stays 0. A constant missing from Language at run time is skipped by catching
 * NoSuchFieldError.
 */
package com.torvibex.dictionary;

final class LanguageSwitchMap
{
	static final int[] cases = new int[com.evrivo.core.Language.values().length];

	static
	{
		try
		{
			cases[com.evrivo.core.Language.Dutch.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror) { }
		try
		{
			cases[com.evrivo.core.Language.German.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror) { }
		try
		{
			cases[com.evrivo.core.Language.Italian.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror) { }
	}
}
