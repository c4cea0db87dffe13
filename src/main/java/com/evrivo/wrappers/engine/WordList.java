/*
 * Abstract view of one engine word list: its count, offset, type and localized texts.
 */
package com.evrivo.wrappers.engine;

public abstract class WordList
{
    public abstract int getCount();

    public abstract String getText(int languageIndex, int textIndex);

    public abstract int getOffset();

    public abstract JNIEngine.eWordListType getType();
}
