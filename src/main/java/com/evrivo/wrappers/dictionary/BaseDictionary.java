/*
 * Wraps one JNIEngine as a DictionaryBackend: open creates it on first use and opens the
 * dictionary, findWord and playSound forward to it, and close closes it. The engine stays null
 * until open, so open must come first; subclasses reach it through getEngine, and
 * DictionaryAccessor reads the field directly.
 */
package com.evrivo.wrappers.dictionary;

import android.content.Context;
import android.os.Handler;

import com.evrivo.dictionary.LocalizedTexts;
import com.evrivo.dictionary.DictionaryException;
import com.evrivo.wrappers.engine.JNIEngine;

public class BaseDictionary implements DictionaryBackend
{
    /**
     * Kept after close, so a later open reuses the same JNIEngine.
     */
    JNIEngine engine = null;
    private Context context;
    private Handler handler;

    public BaseDictionary(Handler serviceHandler, Context context)
    {
        this.handler = serviceHandler;
        this.context = context;
    }

    public int playSound(int wordIndex)
    {
        return engine.playSoundByIndex(wordIndex, 0);
    }

    public void close()
    {
        if (engine != null)
            engine.close();
    }

    /**
     * Open errors are logged and thrown as DictionaryException, so no caller goes on with an
     * unopened engine.
     */
    public void open(String dictionaryPath)
    {
        if (engine == null)
        {
            engine = new JNIEngine();
        }

        try
        {
            engine.open(dictionaryPath, 0);
            engine.setCurrentWordlist(0);
            engine.setHandler(handler);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The caught exception is only printed; the thrown exception carries none of it.
            throw new DictionaryException();
        }
    }

    public int findWord(String text)
    {
        return engine.getSoundIndexByText(text);
    }

    @Override
    public final LocalizedTexts createAccessor()
    {
        return new DictionaryAccessor(this);
    }

    protected final JNIEngine getEngine()
    {
        return engine;
    }
}
