package com.evrivo.wrappers.dictionary;

import com.evrivo.dictionary.LocalizedTexts;

/**
 * Common contract for dictionary back ends; playSound and findWord return -1 when no sound is
 * found.
 */
public abstract interface DictionaryBackend
{
    public abstract int playSound(int paramInt);

    public abstract void close();

    public abstract void open(String paramString);

    public abstract int findWord(String paramString);

    public abstract LocalizedTexts createAccessor();
}
