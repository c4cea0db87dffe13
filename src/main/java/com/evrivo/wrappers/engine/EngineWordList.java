/*
 * Views one word list of a JNIEngine by index and reads each property live from the native list
 * header. getCount reads header field 10, getOffset reads field 11, and getType reads field 12,
 * mapped through eWordListType.fromCode; nothing is cached.
 */
package com.evrivo.wrappers.engine;

final class EngineWordList extends WordList
{
    final JNIEngine engine;
    final int index;

    EngineWordList(JNIEngine engine, int index)
    {
        this.engine = engine;
        this.index = index;
    }

    public final int getCount()
    {
        return engine.engine.getListHeaderInt(engine.getId(), index, 10);
    }

    public final String getText(int languageIndex, int textIndex)
    {
        return engine.engine.getListLocalizedText(index, languageIndex, textIndex);
    }

    public final int getOffset()
    {
        return engine.engine.getListHeaderInt(engine.getId(), index, 11);
    }

    public final JNIEngine.eWordListType getType()
    {
        return JNIEngine.eWordListType.fromCode(engine.engine.getListHeaderInt(engine.getId(), index, 12));
    }
}
