package com.evrivo.wrappers.dictionary;

import com.evrivo.dictionary.Dictionary2;
import com.evrivo.core.DictionaryUtils;

/**
 * Exposes language data of a BaseDictionary through Dictionary2; it reads the wrapper's engine
 * field at call time.
 */
final class DictionaryAccessor implements Dictionary2
{
    final BaseDictionary wrapper;

    DictionaryAccessor(BaseDictionary dict)
    {
        wrapper = dict;
    }

    public final int getLanguage()
    {
        return DictionaryUtils.convertLanguageCode(wrapper.engine.getLanguageFrom());
    }

    public final String getLocalizedText(int type)
    {
        // The language code is converted before lookup and localized text index 2 is always
        // requested.
        return wrapper.engine.getDictionaryLocalizedText(DictionaryUtils.convertLanguageCode(type), 2);
    }
}
