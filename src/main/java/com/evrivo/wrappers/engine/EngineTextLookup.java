/*
 * Adapts a JNIEngine to TextLookup by forwarding getText to the engine's dictionary-level
 * localized text call.
 */
package com.evrivo.wrappers.engine;

final class EngineTextLookup implements TextLookup
{
    final JNIEngine engine;

    EngineTextLookup(JNIEngine engine)
    {
        this.engine = engine;
    }

    public final String getText(int languageIndex, int textIndex)
    {
        return engine.getDictionaryLocalizedText(languageIndex, textIndex);
    }
}
