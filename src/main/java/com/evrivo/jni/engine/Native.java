/*
 * Connects Java to a native dictionary engine that is loaded through DictionaryUtils when the
 * class initializes. Most methods are native declarations taking a dictionary id, while the Java
 * builder methods copy per-element arguments into Block entries and post them to mHandler as
 * messages with code 1. Search progress, translation signals, failures and sound data reach the
 * same Handler under other codes or through CallbackHandler calls. The builders share mutable
 * state across calls (link, hide-control and popup-image flags plus hide counters and a label),
 * which decides how later text and images are marked, and flagTranslation(0) clears it.
 */
package com.evrivo.jni.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evrivo.core.CallbackHandler;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.translation.TranslationUtils;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.ChoiceEntry;
import com.evrivo.translation.blocks.HideBlockEntry;
import com.evrivo.translation.blocks.HideControlEntry;
import com.evrivo.translation.blocks.ImageEntry;
import com.evrivo.translation.blocks.LabelEntry;
import com.evrivo.translation.blocks.LinkEntry;
import com.evrivo.translation.blocks.ManagedEntry;
import com.evrivo.translation.blocks.ParagraphEntry;
import com.evrivo.translation.blocks.PopupArticleEntry;
import com.evrivo.translation.blocks.PopupImageEntry;
import com.evrivo.translation.blocks.PromptEntry;
import com.evrivo.translation.blocks.RefEntry;
import com.evrivo.translation.blocks.SoundEntry;
import com.evrivo.translation.blocks.SplittableEntry;
import com.evrivo.translation.blocks.TableColEntry;
import com.evrivo.translation.blocks.TableEntry;
import com.evrivo.translation.blocks.TableRowEntry;
import com.evrivo.translation.blocks.ToggleEntry;
import com.evrivo.translation.blocks.TokenEntry;
import com.evrivo.translation.blocks.UrlEntry;
import com.evrivo.translation.blocks.WordLinkEntry;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Glue class between JNI layer and Java.
 */
public class Native
{

    static { DictionaryUtils.loadLibrary("native_engine", "libnative_engine.so"); }

    /**
     * Taken from the shared static counter at construction; getDictionaryLocalizedText and
     * getListLocalizedText pass it as the first native argument.
     */
    private int id;
    /**
     * Target of the posted messages, set through setHandler; doUpdateSearch and the byte-array
     * buildSound cast it to CallbackHandler, so those paths need that subtype.
     */
    private Handler mHandler;

    /**
     * Set by an opening link, URL or popup article and cleared by a closing one; while set,
     * buildText marks text non-splittable and addPopupImage marks images non-clickable.
     */
    private boolean mInLinkFlag;
    /**
     * True between an opening and a closing hide control; while set, buildText marks text
     * non-splittable and inHideControl.
     */
    private boolean mInHideControlFlag;
    /**
     * Set by an opening popup image and cleared by a closing one; while set, buildText marks text
     * non-splittable.
     */
    private boolean mInPopupImageFlag;
    /**
     * Label of the most recently opened hide block, copied into each opening hide control; null
     * again after flagTranslation(0).
     */
    private String currentHideLabel;
    /**
     * Counts opening hide controls since the last flagTranslation(0); closing controls do not
     * decrement it, so three opens and two closes leave it at 3.
     */
    private int currentHideControlId;
    /**
     * Counts opening hide blocks since the last flagTranslation(0); both hide block and hide
     * control entries read it.
     */
    private int currentHideId;
    private Context mContext;

    /**
     * Negative markers that doUpdateSearch receives in its nativeId argument in place of a list
     * id: start, stop and overflow.
     */
    private static final int SEARCH_START = -1;
    private static final int SEARCH_STOP = -2;
    private static final int SEARCH_OVERFLOW = -3;
    /**
     * Shared counter behind getNextId; each new Native takes its current value.
     */
    private static int first = 0;

    public static long enginePtr;

    /**
     * The next Native created gets id 0; ids already held by existing instances stay as they are.
     */
    public static void clearIndex() {
        first = 0;
    }

    /**
     * Post-increment returns the current value and then advances, so after a reset the calls
     * return 0, 1, 2.
     */
    public static int getNextId() {
        return first++;
    }

    public Native() {
        id = getNextId();
    }

    /*
 * Dictionary backend operations
 */
    public native int open(String filepath, int bufferSize, long offset);

    public native void close(int nativeId);

    public native int getVisibleNumberOfVariants(int nativeId, boolean visibility);

    public native int getRealNumberOfVariants(int nativeId);

    public native int getMostSimilarWordByText(int nativeId, String text);

    public native int getLanguageFrom(int nativeId);

    public native int getLanguageTo(int nativeId);

    public native boolean switchCurrentDirection(int nativeId);

    public native boolean switchDirection(int nativeId, String listName);

    public native int getTypeCategory(int nativeId, int typeIndex);

    public native boolean isSeparator(int nativeId, int index);

    public native int getWordByText(int nativeId, String text);

    public native int localIndex2GlobalIndex(int nativeId, int index);

    public native int getRealGlobalIndex(int nativeId, int index);

    public native LinkedList tokenizeStringByDatabaseDelims(int nativeId, String string);

    public native int getRealListIndex(int nativeId, int index);

    /**
     * Reports search progress to the handler and returns whether the search should keep running,
     * as read from CallbackHandler.isSearchRunning. For example, nativeId 12 with wordsFound 1
     * posts code 7 with arg1 12 after 350 ms, wordsFound 3 posts code 4, and SEARCH_STOP posts
     * code 5 with arg1 -2.
     */
    public boolean doUpdateSearch(int nativeId, int wordsFound) {
        // Code 5 remains for the stop and overflow markers, which leave the switch without
        // changing it.
        int what = 5;
        Message message = Message.obtain(mHandler);
        switch (nativeId) {
            case SEARCH_OVERFLOW:
            case SEARCH_STOP:
                break;
            // The start marker posts nothing and returns the running state at once; the message
            // obtained above stays unsent.
            case SEARCH_START:
                return ((CallbackHandler) mHandler).isSearchRunning();
            default:
                if(wordsFound == 1) {
                    what = 7;
                } else {
                    what = 4;
                }
                break;
        }
        message.what = what;
        message.arg1 = nativeId;
        // The 350 ms delay applies to every code this method posts.
        mHandler.sendMessageDelayed(message, 350);

        // A handler that is not a CallbackHandler gets its message, but the method then returns
        // false.
        if (mHandler instanceof CallbackHandler) {
            return ((CallbackHandler) mHandler).isSearchRunning();
        }
        return false;
    }

    public native ArrayList getStyleInfo(int nativeId);

    public boolean addManagedSwitch(String name, int nativeId, int state) {
        return true;
    }

    /**
     * Copies the switch attributes into a ManagedEntry in constructor order and posts it.
     */
    public boolean addSwitch(String txtContentDeliws, int nativeId, int enabled, int active, int managedType,
                             String switchName, int thematic, int sortOrder) {
        ManagedEntry entry = new ManagedEntry(nativeId, enabled, active, managedType, switchName,
                thematic, sortOrder);

        return sendBlockToParent(entry);
    }

    /**
     * Common exit for the entry builders: the entry becomes the obj of a code-1 message queued on
     * mHandler. It returns true unconditionally, so builders that return its result report true
     * whatever the handler does with the entry.
     */
    private boolean sendBlockToParent(Block input) {
        Message.obtain(mHandler, 1, input).sendToTarget();
        return true;
    }

    /**
     * Posts a ToggleEntry that carries only the id and the state.
     */
    public boolean addSwitchState(String name, int nativeId, int state) {
        ToggleEntry entry = new ToggleEntry(nativeId, state);

        return sendBlockToParent(entry);
    }

    public boolean addSwitchControl(String name, int nativeId, int state, int group, int order) {
        return true;
    }

    public boolean addInfoBlock(String name, int blockId, String target, int visibility) {
        LinkEntry entry = new LinkEntry(blockId, BlockType.INFO);
        // Visibility 1 marks the info link as external; any other value leaves it internal.
        entry.external = (visibility == 1);
        entry.target = target;

        return sendBlockToParent(entry);
    }

    /**
     * Opens or closes a popup article (op 1 closes); topicId is stored as the entry's level.
     */
    public boolean addPopupArticle(String name, int nativeId, int op, int topicId, int order, String text, String anchor) {
        boolean closing = (op == 1);
        PopupArticleEntry entry = new PopupArticleEntry(nativeId, BlockType.POPUP_ARTICLE);
        entry.closing = closing;
        entry.level = topicId;
        entry.order = order;
        entry.text = text;
        entry.anchor = anchor;
        // An opening article enters link state, so text and popup images that follow are treated
        // as inside a link until a closing link, URL or article call, or flagTranslation(0).
        mInLinkFlag = !closing;

        return sendBlockToParent(entry);
    }

    public boolean addPopupImage(String name, int nativeId, int op, int imageIndex) {
        PopupImageEntry entry = new PopupImageEntry(nativeId, BlockType.POPUP_IMAGE);

        // The flag is set on every call and cleared only when op is 1, so an op-1 call ends
        // the popup image state.
        mInPopupImageFlag = true;
        entry.closing = (op == 1);
        if(entry.closing) {
            mInPopupImageFlag =  false;
        }
        entry.imageIndex = imageIndex;
        // Images posted while link state is set are marked not clickable.
        entry.clickable = !mInLinkFlag;

        return sendBlockToParent(entry);
    }

    /**
     * Posts a RefEntry whose target is the given word, with op 1 marking it closing; link state is
     * not touched.
     */
    public boolean addUiElement(String txtContentDeliws, int blockID, String word, int op) {
        RefEntry entry = new RefEntry(blockID, BlockType.UI_ELEMENT);

        entry.closing = (op == 1);
        entry.target = word;

        return sendBlockToParent(entry);
    }

    public boolean addUrl(String name, int nativeId, String url, int op) {
        UrlEntry entry = new UrlEntry(nativeId, BlockType.URL);

        entry.closing = (op == 1);
        entry.text = url;
        // An opening URL puts the builder in link state until a later call clears it.
        mInLinkFlag = !entry.closing;

        return sendBlockToParent(entry);
    }

    /**
     * Trace: open A, open B, close gives colors 1, 2, 2, and currentHideLabel keeps B's label
     * after the close because closing calls leave it alone. full 1 sets underline.
     */
    public boolean buildHideBlock(String name, int nativeId, int op, String label, int full) {
        HideBlockEntry entry = new HideBlockEntry(nativeId, BlockType.HIDE_BLOCK);

        entry.closing = (op == 1);
        // Opening calls open a new hide block: they record its label for later controls and
        // advance the counter, so successive blocks get 1, 2, 3.
        if(!entry.closing) {
            entry.font = label;
            currentHideLabel = entry.font;
        }
        entry.underline = (full == 1);
        if(!entry.closing) {
            currentHideId++;
        }
        // The closing form reuses the current counter, tying it to the block opened last.
        entry.color = currentHideId;

        return sendBlockToParent(entry);
    }

    public boolean buildHideControl(String name, int nativeId, int op) {
        HideControlEntry entry = new HideControlEntry(nativeId, BlockType.HIDE_CONTROL);

        entry.closing = (op == 1);
        // The control's number is the id of the hide block opened most recently; after two opened
        // blocks it is 2, even if the second one has already been closed.
        entry.number = currentHideId;
        // An opening control enters hide-control state, takes a new depth and inherits the
        // current block label; a closing one leaves the state.
        if (!entry.closing) {
            mInHideControlFlag = true;
            currentHideControlId++;
            entry.label = currentHideLabel;
        } else {
            mInHideControlFlag = false;
        }
        entry.depth = currentHideControlId;

        return sendBlockToParent(entry);
    }

    /**
     * align 1 sets scaled; the size values, url and alt text are copied into the entry as they
     * arrive.
     */
    public boolean buildImage(int nativeId, int hasWidth, int height, int align,
                                     int titleLen, String url, int altLen, String alt, int bytesLen, int blockID) {
        ImageEntry entry = new ImageEntry(nativeId, BlockType.IMAGE);

        entry.scaled = (align == 1);
        entry.maxWidth = hasWidth;
        entry.maxHeight = height;
        entry.width = titleLen;
        entry.url = url;
        entry.height = altLen;
        entry.alt = alt;

        return sendBlockToParent(entry);
    }

    /**
     * Posts a LabelEntry; op 1 closes it, and indentLevel is stored as volume.
     */
    public boolean buildLabel(String name, int contentId, int op, String label, int indentLevel) {
        LabelEntry entry = new LabelEntry(contentId, BlockType.LABEL);
        entry.closing = (op == 1);
        entry.name = label;
        entry.volume = indentLevel;

        return sendBlockToParent(entry);
    }

    /**
     * The op-1 result is stored in indented, visibility in spacingAfter and blockID in lineCount.
     */
    public boolean buildLink(String name, int nativeId, int op, int listIndex, int wordIndex, String txtContentDeliws, int visibility, String word, int blockID) {
        boolean closing = (op == 1);
        WordLinkEntry entry = new WordLinkEntry(nativeId, BlockType.LINK);
        entry.indented = closing;
        entry.listIndex = listIndex;
        entry.wordIndex = wordIndex;
        entry.spacingAfter = visibility;
        if (!closing) {
            entry.word = word;
        }
        entry.lineCount = blockID;
        // Link state follows op: 1 leaves it and any other value enters it; the word is set
        // only when entering.
        mInLinkFlag = !closing;

        return sendBlockToParent(entry);
    }

    public boolean buildParagraph(String name, int nativeId, int op, String label,
                                  String value, String hint, String placeholder,
                                  int step, int maxLength) {
        ParagraphEntry entry = new ParagraphEntry(nativeId, BlockType.PARAGRAPH);
        entry.closing = (op == 1);
        entry.label = label;
        entry.value = value;
        entry.step = step;
        // maxLength passes through TranslationUtils.toMaxLength before it is stored; the other
        // fields are copied as given.
        entry.maxLength = TranslationUtils.toMaxLength(maxLength);
        entry.hint = hint;
        entry.placeholder = placeholder;

        return sendBlockToParent(entry);
    }

    /**
     * Posts phonetic text as a SplittableEntry without applying the link, hide-control or
     * popup-image flags that buildText uses.
     */
    public boolean buildPhonetic(String text, int nativeId) {
        SplittableEntry entry = new SplittableEntry(nativeId, text, BlockType.PHONETIC);

        return sendBlockToParent(entry);
    }

    /**
     * Hands raw sound bytes straight to CallbackHandler.onSound on the calling thread instead of
     * posting a message; if mHandler is not a CallbackHandler, the cast throws.
     */
    public void buildSound(byte[] bytes, int length, int tag) {
        ((CallbackHandler) mHandler).onSound(bytes, length, tag);
    }

    /**
     * This overload posts a SoundEntry: op 1 closes it, name goes into footer and alwaysVisible
     * into rows.
     */
    public boolean buildSound(int nativeId, int soundIndex, int op, String word, String name, int alwaysVisible, String caption) {
        SoundEntry entry = new SoundEntry(nativeId, BlockType.SOUND);

        entry.closing = (op == 1);
        entry.soundIndex = soundIndex;
        entry.word = word;
        entry.footer = name;
        entry.rows = alwaysVisible;
        entry.caption = caption;

        return sendBlockToParent(entry);
    }

    /**
     * Posts a TableEntry holding path, title and host; op 1 closes it.
     */
    public boolean buildTable(String name, int nativeId, int op, String path, String title, String host) {
        TableEntry entry = new TableEntry(nativeId, BlockType.TABLE);

        entry.closing = (op == 1);
        entry.url = path;
        entry.title = title;
        entry.host = host;

        return sendBlockToParent(entry);
    }

    /**
     * Copies the column's media attributes into a TableColEntry, one argument per field; op 1
     * closes it.
     */
    public boolean buildTableCol(String name, int nativeId, int op, int length, int key2, int playing,
                                 int velocity, String type, int index, String source, int subHeader,
                                 int kind, String value, String value2, String page, String variant) {
        TableColEntry entry = new TableColEntry(nativeId, BlockType.TABLE_COL);

        entry.closing = (op == 1);
        entry.width = length;
        entry.height = key2;
        entry.duration = playing;
        entry.position = velocity;
        entry.mimeType = type;
        entry.label = value;
        entry.description = value2;
        entry.thumbnail = page;
        entry.credits = variant;
        entry.bitrate = index;
        entry.startOffset = subHeader;
        entry.endOffset = kind;
        entry.path = source;

        return sendBlockToParent(entry);
    }

    /**
     * Row markers carry only the id and whether they open or close.
     */
    public boolean buildTableRow(String name, int blockID, int op) {
        TableRowEntry entry = new TableRowEntry(blockID, BlockType.TABLE_ROW);

        entry.closing = (op == 1);

        return sendBlockToParent(entry);
    }

    /**
     * selected 1 marks the choice as selected; the name goes to the entry constructor.
     */
    public boolean buildTest(String name, int nativeId, int selected, int choiceIndex) {
        ChoiceEntry entry = new ChoiceEntry(nativeId, name, BlockType.TEST);

        entry.choiceIndex = choiceIndex;
        entry.selected = (selected == 1);

        return sendBlockToParent(entry);
    }

    /**
     * Posts a PromptEntry: op 1 sets closed, selected goes into inputType and key into group.
     */
    public boolean buildTestInput(String name, int nativeId, int op, int selected, String key, Object spelling, String number) {
        PromptEntry entry = new PromptEntry(nativeId, name, BlockType.TEST_INPUT);

        entry.closed = (op == 1);
        entry.inputType = selected;
        entry.group = key;
        // A non-null spelling has to be a String[], or the cast throws ClassCastException; null
        // leaves answers unset.
        if (spelling != null) {
            entry.answers = (String[]) spelling;
        }
        entry.initValue = number;

        return sendBlockToParent(entry);
    }

    /**
     * Posts a TokenEntry with its order and group id; op 1 sets closed.
     */
    public boolean buildTestToken(String name, int nativeId, int op, int order,
                                  String tokenGroupId, String tokenText) {
        TokenEntry entry = new TokenEntry(nativeId, name, BlockType.TEST_TOKEN);

        entry.closed = (op == 1);
        entry.order = order;
        entry.group = tokenGroupId;
        entry.tokenText = tokenText;

        return sendBlockToParent(entry);
    }

    /**
     * Posts plain text tagged with the current link, hide-control and popup-image state.
     */
    public boolean buildText(String text, int blockId) {
        // TextUtils.isEmpty treats both null and "" as empty, so such text is dropped while the
        // call still reports true.
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        SplittableEntry entry = new SplittableEntry(blockId, text, BlockType.TEXT);
        // Text is splittable only outside links, hide controls and popup images; for example, text
        // between an opening and a closing URL gets false.
        entry.splittable = (!mInLinkFlag && !mInHideControlFlag && !mInPopupImageFlag);
        entry.inHideControl = mInHideControlFlag;

        return sendBlockToParent(entry);
    }

    /**
     * Posts code 10 with no payload.
     */
    public void buildWrong() {
        Message.obtain(mHandler, 10).sendToTarget();
    }

    /**
     * Builds but does not send a code-11 message whose Bundle holds the bytes under "data" and the
     * frequency under "freq"; the caller must send it, and the receiver must read the same keys.
     */
    Message createSoundMessage(byte[] data, int frequency) {
        Message msg = Message.obtain(mHandler, 11);
        msg.getData().putByteArray("data", data);
        msg.getData().putInt("freq", frequency);

        return msg;
    }

    public native int doAnagramSearch(int nativeId, String text);

    public native int doSpellingSearch(int nativeId, String text);

    public native int doFuzzySearch(int nativeId, String text, int view, int entry);

    public native int doFullTextSearch(int nativeId, String text, int audioLink);

    /**
     * Relays a translation signal to the handler as code 2, with the signal in arg1.
     */
    public void flagTranslation(int signal) {
        // Signal 0 clears all link, hide and popup state before posting, so the next translation
        // starts with no open elements and the hide counters at 0; other signals leave the state
        // as it is.
        if(signal == 0) {
            mInLinkFlag = false;
            mInHideControlFlag = false;
            mInPopupImageFlag = false;
            currentHideLabel = null;
            currentHideId = 0;
            currentHideControlId = 0;
        }
        Message message = Message.obtain(mHandler);
        message.what = 2;
        message.arg1 = signal;
        message.sendToTarget();
    }

    public native int getAlphabetType(int nativeId, int languageCode);

    public native int getAlphabetTypeByText(int nativeId, String text);

    public native int getBrand(int nativeId);

    public native int getCurrentGlobalIndex(int nativeId);

    public native int getCurrentIndex(int nativeId);

    public native ArrayList getCurrentPath(int nativeId);

    public native int getCurrentWordList(int nativeId);

    public native int getCurrentWordPictureIndex(int nativeId);

    public native int getCurrentWordSoundIndex(int nativeId);

    /**
     * Calls getHeaderString with this instance's id first, followed by the caller's two arguments
     * in order.
     */
    public String getDictionaryLocalizedText(int nativeId, int index) {
        return getHeaderString(id, nativeId, index);
    }

    public native int getDictionaryMajorVersion(int nativeId);

    public native int getDictionaryMinorVersion(int nativeId);

    public byte[] getRegistrationData(int nativeId, int index) {
        return null;
    }

    public void setRegistrationData(int readBuffer, byte[] bytes) {
    }

    public native int getHeaderInt(int nativeId, int settings);

    public native String getHeaderString(int nativeId, int index, int index2);

    public int getId() {
        return id;
    }

    public native int getIdByLink(int nativeId, int searchListIndex, int index, int source);

    public native int getListHeaderInt(int nativeId, int searchListIndex, int index);

    public native String getListHeaderString(int nativeId, int audioLink, int searchListIndex, int settings);

    /**
     * Follows the same pattern: this instance's id goes first, then the caller's three arguments
     * in order.
     */
    public String getListLocalizedText(int audioLink, int searchListIndex, int index) {
        return getListHeaderString(id, audioLink, searchListIndex, index);
    }

    public native int getMarketingTotalWordsCount(int nativeId);

    /**
     * Returns names of languages that are covered by the mixed language list
     *
     * @param nativeId id of dictionary
     * @param audioLink search list index
     */
    public native String getMixedLanguages(int nativeId, int audioLink);

    public native int getMixedList(int nativeId);

    public native int getNumberOfList(int nativeId);

    public native int getNumberOfWords(int nativeId);

    public native int getRegistrationMode(int nativeId);

    public native int getScrollIndex(int nativeId, int searchListIndex, String word);

    public native int getSoundIndexByText(int nativeId, String text);

    public native String getStrOfMass(int nativeId, String text, int count, int count2);

    public native String getWordByIndex(int nativeId, int searchListIndex, int index);

    public native String getWordByIndexByListIndex(int nativeId, int row, int searchListIndex, int limit);

    public native int getWordByShowAndPartOfSpeech(int nativeId, String text, String text2, boolean number);

    public native int getWordByTextExtended(int nativeId, String text, boolean number, int length);

    public native byte[] getWordPicture(int nativeId, int searchListIndex, int index);

    public native boolean hasHierarchy(int nativeId, int searchListIndex);

    public native boolean hasPictures(int nativeId, int searchListIndex);

    public native boolean isDictionaryHasStress(int nativeId);

    public native boolean isDictionaryHasTaboo(int nativeId);

    public native boolean isDictionaryRegistered(int nativeId);

    public native boolean isFullTextSearchList(int nativeId, int searchListIndex);

    public native boolean isListHasSound(int nativeId, int searchListIndex);

    public native boolean isListSorted(int nativeId, int searchListIndex);

    /**
     * Returns true if selected search list is mixed word list
     *
     * @param nativeId id
     * @param searchListIndex - list index
     * @return true if list is mixed
     */
    public native boolean isMixedList(int nativeId, int searchListIndex);

    public native boolean isSymbolBelongToLanguage(int nativeId, int index, int languageCode);

    public native int playSoundByIndex(int nativeId, int searchListIndex, int index, int offset, int length);

    public native int prepareQueryAndDoWildCardSearch(int nativeId,
                                                      int index, String word, int number, boolean allOccurances,  Object advParaOut);

    public native String prepareQueryForFullTextSearch(int nativeId, String text, int mode, Object out);

    public  native Object[] prepareQueryForSortingSearchResults(int nativeId, String text, Object out);

    /**
     * JNI method to determine language by given String
     *
     * @param nativeId
     * @param textToRecognize - string to recognize
     * @return language type
     */
    public native int recognizeLanguage(int nativeId, String textToRecognize);

    public native boolean registerDictionary(int nativeId, String key);

    public native void resetSearch(int nativeId);

    public native int setCatalog(int nativeId, int counter);

    public native int setCurrentWordlist(int nativeId, int label);

    /**
     * Must be called before any method that obtains a message for mHandler or casts it.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public native void setRegistrationMode(int nativeId, int bytes);

    public native void clearTranslate(int nativeId);

    public native void setSpeexBuffer(byte[] arrayOfByte, int size);

    public native int sortSearchListRelevant(int nativeId, int audioLink, String word,
                                               Object[] queries, int index);

    public static native boolean isSerialCorrect(String key);

    public static native int getEngineVersion();

    public native int strCmpA(String left, String right);

    public native int strICmp(String left, String right, int length);

    public native boolean IsWordHasSound(int nativeId, String word);

    public native boolean PlaySoundByText(int nativeId, String word);

    public native int getRealVariantIndexByTypeVariant(int nativeId, int typeVariant);

    public native int translateWord(int nativeId, int index);

}
