package com.torvibex.dictionary;

/**
 * Gives the case number 1 to BUFFER for switches over TranslationSource.
 */
final class BufferSwitchMap
{
	static final int[] $SwitchMap$com$paragon$dictionary$TranslationSource = new int[TranslationSource.values().length];

	static
	{
		try
		{
			$SwitchMap$com$paragon$dictionary$TranslationSource[TranslationSource.BUFFER.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }

	}
}
