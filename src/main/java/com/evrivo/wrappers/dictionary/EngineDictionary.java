/*
 * Pairs the base engine with a second engine that supplies word texts. open first opens the base
 * dictionary, then opens engine2 from the embedded dictionary or the launch file, and keeps it
 * only if one of its lists qualifies. findWord looks text up in engine2 and accepts only exact
 * matches whose sound the base engine has; playSound takes that word's text from engine2 and plays
 * it on the base engine. close shuts both engines, and while engine2 is null every lookup returns
 * -1.
 */
package com.evrivo.wrappers.dictionary;

import android.content.Context;
import android.os.Handler;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.wrappers.engine.Alphabet;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.engine.WordList;

import java.io.File;

public final class EngineDictionary extends BaseDictionary
{
    private JNIEngine engine2 = null;
    private int typeIndex;
    private int variantIndex;
    /**
     * Copies of the base class's private context and handler, needed to open and configure
     * engine2.
     */
    private Context context;
    private Handler handler;

    public EngineDictionary(Handler serviceHandler, Context context)
    {
        super(serviceHandler, context);
        this.context = context;
        handler = serviceHandler;
    }

    public final int playSound(int wordIndex)
    {
        if (engine2 == null)
            return -1;

        JNIEngine engine = getEngine();
        boolean res = false;
        if (engine != null)
            res = engine.playSoundByText(engine2.getWordByIndex(wordIndex, variantIndex));

        // The caller's index comes back on success, and -1 otherwise.
        return res ? wordIndex : -1;
    }

    public final void close()
    {
        super.close();

        if (engine2 != null)
        {
            engine2.close();
            engine2 = null;
        }
    }

    public final void open(String dictionaryPath)
    {
        super.open(dictionaryPath);
        JNIEngine engine = getEngine();
        if (engine == null)
            return;

        // Word count of the base engine's current list; a candidate list must have exactly this
        // count.
        int mainWordListSize = engine.getWordList(engine.getCurrentWordList()).getCount();
        final Alphabet alphabet   = Alphabet.EAlphabet_Chin_Hierogliph;

        if (engine2 != null)
        {
            engine2.close();
            engine2 = null;
        }
        engine2 = new JNIEngine();

        try
        {
            if (DictionaryUtils.isEmbeddedDictionary(context))
            {
                engine2.open(DictionaryUtils.getEmbeddedDictionaryPath(context), DictionaryUtils.getEmbeddedDictionaryOffset(context));
            }
            else
            {
                File file = new File(LaunchApplication.getDictionaryFilePath());
                engine2.open(file.getAbsolutePath(), 0);
            }

            int suitableList = 0;
            int nCurrentNumberOfWordList = engine2.getNumberOfLists();
            // A list qualifies if it is a DICTIONARY list in the EAlphabet_Chin_Hierogliph
            // alphabet with the same count, and both variant lookups are non-negative. Example
            // with three lists: list 1 matches but getRealVariantIndex(1) gives -1, so the loop
            // continues and breaks at list 2, leaving list 2 current.
            for (; suitableList < nCurrentNumberOfWordList; suitableList++)
            {
                WordList wlist = engine2.getWordList(suitableList);
                if (wlist.getType()                       == JNIEngine.eWordListType.DICTIONARY &&
                        engine2.getAlphabetType(suitableList)               == alphabet           &&
                        wlist.getCount()                                   == mainWordListSize
                   )
                {
                    engine2.setCurrentWordlist(suitableList);

                    typeIndex =    engine2.getRealVariantIndex(0);
                    variantIndex = engine2.getRealVariantIndex(1);

                    if (typeIndex < 0 || variantIndex < 0)
                        continue;

                    break;
                }
            }
            // The index reaching the count means no break happened, so engine2 is dropped.
            if (suitableList >= nCurrentNumberOfWordList)
            {
                engine2.close();
                engine2 = null;
            }
        }
        catch (Exception e)
        {
            // On a failure the engine is closed before it is dropped.
            engine2.close();
            engine2 = null;
        }
        if (engine2 != null)
            engine2.setHandler(handler);
    }

    public final int findWord(String text)
    {
        if (engine2 == null)
            return -1;

        JNIEngine engine = getEngine();
        if (engine == null)
            return -1;

        int wordIndex = engine2.getMostSimilarWordByText(text);

        if (wordIndex >= 0)
        {
            String word = engine2.getWordByIndex(wordIndex, typeIndex);

            // getMostSimilarWordByText may return a near match, so the typeIndex text must compare
            // equal to the query.
            if (engine2.compareStrings(word, text) != 0)
                return -1;

            String sound = engine2.getWordByIndex(wordIndex, variantIndex);

            if (!engine.hasSound(sound))
                return -1;

            return wordIndex;
        }

        return -1;
    }
}
