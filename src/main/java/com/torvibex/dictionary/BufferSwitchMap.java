/*
 * Maps each TranslationSource ordinal to a switch case number, giving BUFFER case 1.
 */
package com.torvibex.dictionary;

final class BufferSwitchMap
{
	static final int[] cases = new int[TranslationSource.values().length];

	static
	{
		try
		{
			cases[TranslationSource.BUFFER.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }

	}
}
