/*
 * Wraps one Native dictionary handle: nearly every method passes the handle's id from getId into
 * the matching native call, adding fixed arguments where the native side takes more. open turns a
 * nonzero error code into an exception. getWordList and createTextLookup return small views that
 * call back into this wrapper, and getWordDrawable decodes and scales picture bytes into a square
 * drawable. eWordListType turns native word list type codes into enum values and consults
 * AppSettings for one code range. open has to succeed before the id-based calls are meaningful,
 * and close releases the handle.
 */
package com.evrivo.wrappers.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.evrivo.config.AppSettings;
import com.evrivo.jni.engine.Native;

import java.util.ArrayList;
import java.util.LinkedList;

public final class JNIEngine
{

    /**
     * Package-visible so EngineWordList can call the native list header and text functions
     * directly.
     */
    Native engine = null;

    public JNIEngine()
    {
        if (engine == null)
        {
            engine = new Native();
        }
    }

    /**
     * The offset lets a dictionary stored inside a larger file be opened; EngineDictionary passes
     * the embedded offset, and the other shown callers pass 0.
     */
    public final void open(String dictionaryPath, long offset) throws Exception
    {
        int errorCode = engine.open(dictionaryPath, getId(), offset);
        if (errorCode != 0)
        {
            // The exception carries the native code only in its message.
            throw new Exception("errorId = " + errorCode);
        }
    }

    public final void close()
    {
        // The Native object is kept after close, and BaseDictionary.open reopens the same
        // JNIEngine.
        if (null != engine)
            engine.close(getId());
    }

    public final void setHandler(Handler handler)
    {
        engine.setHandler(handler);
    }

    public final void setSpeexBuffer(byte[] buffer, int listenType)
    {
        engine.setSpeexBuffer(buffer, listenType);
    }

    public final boolean hasHierarchy(int wordListIndex)
    {
        return engine.hasHierarchy(getId(), wordListIndex);
    }

    public final String getMassString(String massString)
    {
        // Both trailing arguments are fixed at 1.
        return engine.getStrOfMass(getId(), massString, 1, 1);
    }

    public final boolean playSoundByText(String text)
    {
        // Returns the native success flag, which EngineDictionary uses to choose between the word
        // index and -1.
        return engine.PlaySoundByText(getId(), text);
    }

    public final int playSoundByIndex(int soundIndex, int flags)
    {
        // The caller's flags pass through, while the other two arguments are fixed at 1 and -1.
        return engine.playSoundByIndex(getId(), soundIndex, 1, -1, flags);
    }

    public final int compareStrings(String a, String b)
    {
        // Unlike compareIgnoreCase, this passes no dictionary id.
        return engine.strCmpA(a, b);
    }

    public final int compareIgnoreCase(String a, String b)
    {
        return engine.strICmp(a, b, getId());
    }

    public final Object[] prepareSortingResults(String query, Object cfg)
    {
        return engine.prepareQueryForSortingSearchResults(getId(), query, cfg);
    }

    public final String prepareFullTextQuery(String query, int maxWordsNumber, Object cfg)
    {
        return engine.prepareQueryForFullTextSearch(getId(), query, maxWordsNumber, cfg);
    }

    public final int doAnagramSearch(String query)
    {
        return engine.doAnagramSearch(getId(), query);
    }

    public final int doFuzzySearch(String query)
    {
        // The fuzzy, full-text and wildcard searches all pass the same fixed value 400; fuzzy adds
        // 0, and wildcard adds true and null.
        return engine.doFuzzySearch(getId(), query, 400, 0);
    }

    public final int doFullTextSearch(String query)
    {
        return engine.doFullTextSearch(getId(), query, 400);
    }

    public final int doSpellingSearch(String query)
    {
        return engine.doSpellingSearch(getId(), query);
    }

    public final int doWildCardSearch(int wordList, String query)
    {
        return engine.prepareQueryAndDoWildCardSearch(getId(), wordList, query, 400, true, null);
    }

    public final String getDictionaryLocalizedText(int languageIndex, int localizedTextIndex)
    {
        // No dictionary id is passed here, unlike most calls in this class.
        return engine.getDictionaryLocalizedText(languageIndex, localizedTextIndex);
    }

    public final String getMixedLanguages(int wordListIndex)
    {
        return engine.getMixedLanguages(getId(), wordListIndex);
    }

    public final int getLanguageFrom()
    {
        return engine.getLanguageFrom(getId());
    }

    public final boolean switchDirection(String additionalInfoPrefix)
    {
        return engine.switchDirection(getId(), additionalInfoPrefix);
    }

    public final int setCatalog(int listType)
    {
        return engine.setCatalog(getId(), listType);
    }

    public final int getId()
    {
        // Read from the Native on every call rather than cached.
        return engine.getId();
    }

    public final boolean switchCurrentDirection()
    {
        return engine.switchCurrentDirection(getId());
    }

    public final ArrayList getStyleInfo()
    {
        return engine.getStyleInfo(getId());
    }

    public final void resetSearch()
    {
        engine.resetSearch(getId());
    }

    /**
     * Together with getWordList, this lets callers scan every list by index from 0 to this count
     * minus one.
     */
    public final int getNumberOfLists()
    {
        return engine.getNumberOfList(getId());
    }

    public final WordList getWordList(final int wordListIndex)
    {
        // Returns a new view on each call; the index is not checked, and nothing native runs until
        // a getter is used.
        return new EngineWordList(this, wordListIndex);
    }

    public final int getCurrentWordList()
    {
        return engine.getCurrentWordList(getId());
    }

    public final int setCurrentWordlist(int wordListIndex)
    {
        return engine.setCurrentWordlist(getId(), wordListIndex);
    }

    public final int getNumberOfWords()
    {
        return engine.getNumberOfWords(getId());
    }

    public final String getWordByIndex(int inListIndex, int variant)
    {
        return engine.getWordByIndex(getId(), inListIndex, variant);
    }

    public final String getWordByIndexByListIndex(int inListIndex, int wordIndex, int variant)
    {
        return engine.getWordByIndexByListIndex(getId(), inListIndex, wordIndex, variant);
    }

    public final boolean isMixedList(int wordListIndex)
    {
        return engine.isMixedList(getId(), wordListIndex);
    }

    public final int getRealVariantIndex(int variant)
    {
        // EngineDictionary calls this with 0 and 1 and treats a negative result as unusable.
        return engine.getRealVariantIndexByTypeVariant(getId(), variant);
    }

    public final int getRealListIndex(int wordListIndex)
    {
        return engine.getRealListIndex(getId(), wordListIndex);
    }

    public final ArrayList getCurrentPath()
    {
        return engine.getCurrentPath(getId());
    }

    public final boolean isListSorted(int wordListIndex)
    {
        return engine.isListSorted(getId(), wordListIndex);
    }

    public final int getScrollIndex(int wordListIndex, String prefix)
    {
        return engine.getScrollIndex(getId(), wordListIndex, prefix);
    }

    public final int sortSearchResults(int wordListIndex, String additionalInfoPrefix, Object[] indexes)
    {
        // The last argument is fixed at 2.
        return engine.sortSearchListRelevant(getId(), wordListIndex, additionalInfoPrefix, indexes, 2);
    }

    public final int getCurrentGlobalIndex()
    {
        return engine.getCurrentGlobalIndex(getId());
    }

    public final int getRealGlobalIndex(int globalIndex)
    {
        return engine.getRealGlobalIndex(getId(), globalIndex);
    }

    public final int getCurrentWordSoundIndex()
    {
        return engine.getCurrentWordSoundIndex(getId());
    }

    public final int getWordByTextExtended(String query)
    {
        // The fixed arguments false and 0 follow the query.
        return engine.getWordByTextExtended(getId(), query, false, 0);
    }

    public final int getWordByText(String query)
    {
        return engine.getWordByText(getId(), query);
    }

    public final int getWordByShowAndPartOfSpeech(String query, String expectedPartOfSpeech)
    {
        return engine.getWordByShowAndPartOfSpeech(getId(), query, expectedPartOfSpeech, true);
    }

    public final int getMostSimilarWordByText(String query)
    {
        return engine.getMostSimilarWordByText(getId(), query);
    }

    /**
     * Returns null when the engine has no picture bytes. The side is required_size, unless the
     * picture fits within it in both dimensions, in which case its width is used. That side is
     * then multiplied by koeff and truncated to int by the compound assignment. The result is
     * square, so a non-square picture is stretched. Example: with required_size 200 and koeff 1.5,
     * a 120x80 picture gives 120, then 180, so a 180x180 drawable; a 300x150 picture gives 200,
     * then 300.
     */
    public final BitmapDrawable getWordDrawable(int soundIndex, int required_size, float koeff)
    {
        byte[] bytes = engine.getWordPicture(getId(), soundIndex, 100);
        if (bytes == null)
            return null;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int size = required_size;
        if (w <= required_size && h <= required_size)
            size = w;
        size *= koeff;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        // The source bitmap is recycled right after scaling, unless scaling returned it unchanged.
        if (scaledBitmap != bitmap)
            bitmap.recycle();
        return new BitmapDrawable(scaledBitmap);
    }

    public final byte[] getWordPictureBytes(int soundIndex, int min)
    {
        // Returns the raw bytes, passing the caller's value where getWordDrawable passes 100.
        return engine.getWordPicture(getId(), soundIndex, min);
    }

    public final int getCurrentWordPictureIndex()
    {
        return engine.getCurrentWordPictureIndex(getId());
    }

    public final void translateWord(int globalIndex)
    {
        engine.translateWord(getId(), globalIndex);
    }

    public final void clearTranslate()
    {
        engine.clearTranslate(getId());
    }

    public final int getRegistrationMode()
    {
        return engine.getRegistrationMode(getId());
    }

    public final int getIdByLink(int listsNumbers, int wordListIndex, int wordIndex)
    {
        return engine.getIdByLink(getId(), listsNumbers, wordListIndex, wordIndex);
    }

    public final void setRegistrationMode(int registrationMode)
    {
        engine.setRegistrationMode(getId(), registrationMode);
    }

    public final int getSoundIndexByText(String query)
    {
        return engine.getSoundIndexByText(getId(), query);
    }

    public final TextLookup createTextLookup()
    {
        return new EngineTextLookup(this);
    }

    public final boolean IsSeparator(int ch)
    {
        return engine.isSeparator(getId(), ch);
    }

    public final LinkedList tokenizeString(String str)
    {
        return engine.tokenizeStringByDatabaseDelims(getId(), str);
    }

    public final Alphabet getAlphabetTypeByText(String query)
    {
        // Both alphabet lookups map the native code through Alphabet.fromCode, so unknown codes
        // become EAlphabet_Unknown.
        return Alphabet.fromCode(engine.getAlphabetTypeByText(getId(), query));
    }

    public final Alphabet getAlphabetType(int wordListIndex)
    {
        return Alphabet.fromCode(engine.getAlphabetType(getId(), wordListIndex));
    }

    public final boolean hasSound(String word)
    {
        return engine.IsWordHasSound(getId(), word);
    }

    public final int getMinorVersion()
    {
        return engine.getDictionaryMinorVersion(getId());
    }

    public final int getMajorVersion()
    {
        return engine.getDictionaryMajorVersion(getId());
    }

    /**
     * Maps native word list type codes; EngineDictionary accepts only DICTIONARY lists when it
     * picks its second list.
     */
    public enum eWordListType
    {
        UNKNOWN, DICTIONARY, ADDITIONAL_INFO, REGULAR_SEARCH, FULL_SEARCH_TEXT, HIDDEN, MORPHOLOGY_ARTICLES, IN_APP, FULL_TEXT_AUXILIARY;

        public static eWordListType fromCode(int typeCode)
        {
            eWordListType res;
            // The single codes 1, 3, 4, 0x200, 0x600, 0x605 and 0x606 map directly, and the ranges
            // 0x100–0x1FF and 0x300–0x3FF are checked by bounds. Every other code, including 0 and
            // 2, is UNKNOWN. Example: 0x1A5 gives FULL_SEARCH_TEXT, and 0x601 gives UNKNOWN.
            if (typeCode == 1)
            {
                res = DICTIONARY;
            }
            else if (typeCode == 3)
            {
                res = ADDITIONAL_INFO;
            }
            else if (typeCode == 4)
            {
                res = REGULAR_SEARCH;
            }
            else if (typeCode >= 256 && typeCode <= 0x1FF)
            {
                res = FULL_SEARCH_TEXT;
            }
            else if (typeCode == 0x200)
            {
                res = HIDDEN;
            }
            else if (typeCode >= 0x300 && typeCode <= 0x3FF)
            {
                // Only this range depends on AppSettings, so the same code can map differently as
                // the settings change; code 3 is ADDITIONAL_INFO without that check.
                res = AppSettings.getInstance().isAdditionalInfoType(typeCode) ? ADDITIONAL_INFO : UNKNOWN;
            }
            else if (typeCode == 0x600)
            {
                res = MORPHOLOGY_ARTICLES;
            }
            else if (typeCode == 0x605)
            {
                res = IN_APP;
            }
            else if (typeCode == 0x606)
            {
                res = FULL_TEXT_AUXILIARY;
            }
            else
            {
                res = UNKNOWN;
            }
            return res;
        }
    }
}
