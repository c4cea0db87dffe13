/*
 * Runs one loaded dictionary session for the screens: the constructor wires a single
 * ArticleHandler into both engines and the lookup registry, then registers downloaded sound bases.
 * openItem picks the engine for the item's dictionary and queues BEGIN, the engine's block
 * messages and RENDER on the main looper, so the handler fills one Article and render turns it
 * into an HTML page for the view set by setArticleView. Word, link and info taps resolve a
 * WordItem and go down the same path, while sound plays either from the engine or from an
 * SdcIndexLookup of the registry.
 */
package com.evrivo.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.DownloadItem;
import com.evrivo.core.loadbase.DownloadType;
import com.evrivo.core.store.NavHistory;
import com.evrivo.lookup.IndexLookup;
import com.evrivo.lookup.LookupRegistry;
import com.evrivo.lookup.SdcIndexLookup;
import com.evrivo.translation.ArticleOutput;
import com.evrivo.translation.LinkType;
import com.evrivo.translation.LinkedNodeList;
import com.evrivo.translation.SldStyleInfo;
import com.evrivo.translation.TranslateImpl;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.SplittableEntry;
import com.evrivo.translation.markup.ArticleWriter;
import com.evrivo.wrappers.engine.JNIEngine;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The app's services on the loaded dictionary (one per session): engine callbacks, the article
 * chain (engine blocks -> HTML page of the article view), sound, sound bases and history.
 */
public final class AppServices {
    /**
     * Message codes of this class, sent only by openItem; they differ from the 1, 2 and 10 that
     * handleMessage takes from the engines.
     */
    private static final int BEGIN = 100, RENDER = 101;
    /**
     * Static, so the raw script is read once per process and shared by every instance.
     */
    private static String script;
    private final Context context;
    private final DictionaryGroup group;
    private final DictionarySelector selector;
    private final ArticleHandler handler;
    private final LookupRegistry registry;
    private final NavHistory history = new NavHistory();
    /**
     * Created on the first image URL of any article and kept for the later ones.
     */
    private LocalImageServer images;
    /**
     * Null until setArticleView is called; until then render returns at once.
     */
    private TranslateImpl view;

    /**
     * @param dm a DictionaryManager whose load() returned LOADED
     */
    public AppServices(Context ctx, DictionaryManager dm) {
        // The application context keeps no Activity alive for the life of the session.
        context = ctx.getApplicationContext();
        group = dm.getSession();
        handler = new ArticleHandler();
        // Both engines report to the same handler, so blocks from either engine land in the
        // current Article.
        group.getDictionaryEngine().setHandler(handler);
        group.getSecondaryEngine().setHandler(handler);
        selector = new DictionarySelector(group);
        registry = new LookupRegistry(context, handler);
        // Must come after the registry is created, since each downloaded base is registered with
        // it.
        loadSoundBases();
        group.setListener(registry);
    }

    /**
     * Deletes outdated sound bases and registers the downloaded ones.
     */
    private void loadSoundBases() {
        new DictionaryUpdateChecker(context).deleteOutdated();
        for (Object o : DownloadCatalog.getInstance(context).getItemsOfType(DownloadType.SOUND)) {
            // Only items whose files are present get a loader; the others are skipped.
            if (((DownloadItem) o).isDownloaded(context)) registry.registerLoader((DownloadItem) o);
        }
    }

    public NavHistory getHistory() {
        return history;
    }

    public DictionarySelector getDictionarySelector() {
        return selector;
    }

    public Dictionary getCurrentDictionary() {
        return selector.getCurrentDictionary();
    }

    public Dictionary getDictionary() {
        return group.getPrimaryDictionary();
    }

    /**
     * A dictionary opened for one article only; articles here all come from the session, which
     * stays open, so there is none.
     */
    public DictionaryGroup getLoadedDictionary() {
        return null;
    }

    /**
     * Articles of dictionary lists (not info or morphology lists) go into the history.
     */
    public boolean isValidList(int listId) {
        return group.getDictionaryLists().contains(listId);
    }

    /**
     * The article view that articles are rendered into; TranslateActivity sets it after creating
     * its TranslateImpl.
     */
    public void setArticleView(TranslateImpl view) {
        this.view = view;
    }

    /**
     * Builds the article of the item; the page reaches the article view through the engine's
     * callbacks, in order, on the main looper.
     */
    public void openItem(WordItem item) {
        AppSettings.setSelectedWord(item);
        if (view != null) view.getHandler().sendEmptyMessage(0);
        // Items with no dictionary of their own fall back to the primary one.
        Dictionary d = item.getDictionary() == null ? group.getPrimaryDictionary() : item.getDictionary();
        // The secondary dictionary is translated by the secondary engine, any other dictionary by
        // the main engine.
        JNIEngine engine = d == group.getSecondaryDictionary() ? group.getSecondaryEngine() : group.getDictionaryEngine();
        d.setCurrentList(item.getListId());
        Article article = new Article(d, engine);
        // BEGIN is queued before translateWord so the handler holds the Article before any block
        // message of the engine is handled; RENDER, queued after it, is handled only once the
        // blocks ahead of it have been added. In another order the blocks would be dropped, since
        // handleMessage ignores them while no article is set.
        handler.obtainMessage(BEGIN, article).sendToTarget();
        engine.translateWord(item.getIndex());
        handler.obtainMessage(RENDER, article).sendToTarget();
        engine.clearTranslate();
    }

    private boolean open(WordItem item) {
        if (item == null) return false;
        openItem(item);
        return true;
    }

    /**
     * A word tapped in an article, in the list of its language (langId = Language.code): its entry, or its base
     * form's.
     */
    public boolean translateWord(String word, String langId) {
        // A result of -1 means no list matches the word's language; the selector's selected list
        // is used instead.
        Integer list = group.findDictionaryIndex(Language.fromCode(langId).id);
        Dictionary d = getCurrentDictionary();
        d.setCurrentList(list == -1 ? selector.getSelectedId() : list);
        TranslationResult r = TranslationDialogs.buildTranslation(d, word);
        // Only the first word of the result is opened, and findWord with list -1 keeps the list
        // set above. False when there is no result, the result is empty, or no headword is found.
        return r != null && !r.words.isEmpty() && open(d.findWord((String) r.words.get(0), -1, false));
    }

    public boolean openLink(int idWord, int dictId, LinkType type, String word, Activity activity) {
        Dictionary d = group.getPrimaryDictionary();
        d.setCurrentList(dictId);
        // For WORD links the headword is read by idWord from list dictId; other link types search
        // the link's own text.
        return open(d.findWord(type == LinkType.WORD ? d.getWord(idWord) : word, dictId, false));
    }

    /**
     * Opens the entry named hash of the additional-info lists.
     */
    public void showInfo(int idWord, String hash) {
        Dictionary d = group.getPrimaryDictionary();
        // Lists are tried in order; the first one holding an exact entry is opened and the loop
        // stops, and nothing opens when none has it.
        for (Object l : group.getAdditionalInfoLists()) {
            d.setCurrentList((Integer) l);
            if (d.findExact(hash) != -1) {
                open(d.findWord(hash, (Integer) l, false));
                return;
            }
        }
    }

    public void playSound(int idWord, int soundId) {
        group.getDictionaryEngine().playSoundByIndex(soundId, 0);
    }

    /**
     * Plays the word from the downloaded sound base whose IndexLookup.getBaseId() is extDictId.
     */
    public void playExternalSound(int extDictId, String word) {
        IndexLookup lookup = registry.findLookupById(extDictId);
        if (lookup instanceof SdcIndexLookup) {
            // A null item only asks for the index; -1 means the base lacks the word, and then
            // nothing plays.
            int index = lookup.lookupAndMark(null, word);
            if (index != -1) ((SdcIndexLookup) lookup).playSound(index);
        }
    }

    private String script() {
        if (script == null) {
            InputStream in = context.getResources().openRawResource(R.raw.functions);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one string.
            script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        return script;
    }

    void render(Article a) {
        if (view == null) return;
        StringBuilder page = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><style>");
        // Each engine style becomes class S plus its position: with two styles the sheet begins
        // ".S0 " and the first style, then ".S1 " and the second.
        for (int i = 0; i < a.styles.size(); i++) page.append(".S").append(i).append(' ').append(a.styles.get(i));
        page.append("[shdd-cref]{cursor:pointer}\n[shdd-hl]{border-radius:2px}\n.hc{cursor:pointer}\n</style><script>")
                .append(script()).append("</script></head><body>");
        // A flagged article shows the purchase text and button in place of its blocks; an article
        // with no blocks gives an empty body.
        if (a.wrong) {
            page.append("<p>").append(context.getString(R.string.demo_entry_buy_info_part1))
                    .append("</p><p><button onclick=\"Android.buyApp()\">").append(context.getString(R.string.shdd_buy))
                    .append("</button></p>");
        } else if (a.blocks.getHead() != null) {
            // finish writes the collected blocks into the Article, whose text() is appended next.
            new ArticleWriter(a, a.blocks).finish();
            page.append(a.text());
        }
        view.loadHtml(page.append("</body></html>").toString());
        view.getHandler().sendEmptyMessage(14);
    }

    /**
     * One article: its blocks as they come from the engine, then its HTML.
     */
    private final class Article extends ArticleOutput {
        final Dictionary dictionary;
        final JNIEngine engine;
        /**
         * Read from the engine when the article is made; isSameLink indexes it by style id.
         */
        final List styles;
        LinkedNodeList blocks = new LinkedNodeList();
        boolean wrong;

        Article(Dictionary d, JNIEngine e) {
            dictionary = d;
            engine = e;
            styles = e.getStyleInfo();
        }

        @Override
        public Dictionary getDictionary() {
            return dictionary;
        }

        @Override
        public boolean isSameLink(int styleId, int prevStyleId) {
            // Two styles count as the same link when their languages are equal.
            return ((SldStyleInfo) styles.get(styleId)).getLanguage() == ((SldStyleInfo) styles.get(prevStyleId)).getLanguage();
        }

        @Override
        public boolean isDelimiter(char c) {
            return engine.IsSeparator(c);
        }

        @Override
        public String imageUrl(int wordId, int index, int quality) {
            // The server is built for the primary dictionary's pictures, even when this article
            // comes from the secondary one.
            if (images == null) images = LocalImageServer.getServer(new ResourceStreamProvider(group.getPrimaryDictionary()));
            return images.registerImage(String.valueOf(wordId), index, quality).toString();
        }

        @Override
        public int soundBaseId() {
            // -1 when no sound base is registered for the dictionary's source language.
            IndexLookup lookup = registry.getLookup(dictionary.getLanguage().code);
            return lookup == null ? -1 : lookup.getBaseId();
        }
    }

    /**
     * The engines' handler: collects article blocks, plays sound.
     */
    private final class ArticleHandler extends CallbackHandler {
        /**
         * Set by BEGIN and cleared by RENDER, both on the main looper; outside that span block
         * messages find it null and their blocks are dropped.
         */
        private Article article;

        ArticleHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Asked by the engine while it searches; a search here always runs to its end.
         */
        @Override
        public boolean isSearchRunning() {
            return true;
        }

        @Override
        public void onSound(byte[] data, int length, int tag) {
            // Only the first length bytes are played, so the array given may be longer than the
            // sound.
            SoundPlayer.getInstance(context).playPcm(Arrays.copyOf(data, length), tag);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                Block b = (Block) msg.obj;
                // Text blocks carry their splittable flag over as marked.
                if (b.type == BlockType.TEXT) b.marked = ((SplittableEntry) b).splittable;
                if (article != null) article.blocks.add(b);
                break;
            case 2:
                // A 2 message with arg1 0 discards the blocks collected so far, and the article
                // starts over with an empty list.
                if (msg.arg1 == 0 && article != null) article.blocks = new LinkedNodeList();
                break;
            case 10:
                // render then shows the purchase text instead of this article's blocks.
                if (article != null) article.wrong = true;
                break;
            case BEGIN:
                article = (Article) msg.obj;
                break;
            case RENDER:
                // Cleared before rendering, so any block message handled later does not join the
                // rendered article.
                article = null;
                render((Article) msg.obj);
                break;
            default:
                // All other codes go to the base Handler.
                super.handleMessage(msg);
            }
        }
    }
}
