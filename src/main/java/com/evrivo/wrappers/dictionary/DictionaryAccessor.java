package com.evrivo.wrappers.dictionary;

import com.evrivo.dictionary.LocalizedTexts;
import com.evrivo.core.DictionaryUtils;

/**
 * Exposes language data of a BaseDictionary through LocalizedTexts; it reads the wrapper's engine
 * field at call time.
 */
final class DictionaryAccessor implements LocalizedTexts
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
