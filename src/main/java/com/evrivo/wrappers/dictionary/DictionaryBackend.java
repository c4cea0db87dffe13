/*
 * Contract for dictionary wrappers: open by path, find words, play sounds by word index, close,
 * and create a LocalizedTexts accessor.
 */
package com.evrivo.wrappers.dictionary;

import com.evrivo.dictionary.LocalizedTexts;

public interface DictionaryBackend
{
    public abstract int playSound(int wordIndex);

    public abstract void close();

    public abstract void open(String dictionaryPath);

    public abstract int findWord(String text);

    public abstract LocalizedTexts createAccessor();
}
