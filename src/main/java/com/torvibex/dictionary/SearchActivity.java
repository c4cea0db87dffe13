package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryGroup;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.results.ResultItem;
import com.evrivo.core.search.SearchType;
import com.evrivo.wrappers.engine.JNIEngine;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Results of a special search ("type", "text"): the engine searches off the main thread into a
 * result list, whose words are listed; a tapped word opens its article in the searched list.
 */
public class SearchActivity extends Activity implements ItemSelectionListener, Runnable {
    View loadingView;
    /** Opens the article of a result. */
    final ItemSelectionListener selectionListener = new ItemSelectionListener() {
        public void onItemSelected(ResultItem item, int index) {
            // The word is looked up in the list that was searched, not in the result list.
            DictionaryUtils.showWord(SearchActivity.this, dictionary.findWord(item.word, baseList, false));
        }
    };
    private Dictionary dictionary;
    private JNIEngine engine;
    private int baseList;
    private int resultList;
    private boolean searched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.theme_list_view);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        loadingView = findViewById(R.id.progress);
        dictionary = ((LaunchApplication) getApplication()).getAppServices().getCurrentDictionary();
        DictionaryGroup group = ((LaunchApplication) getApplication()).getSession().getSession();
        // Uses the engine of whichever dictionary of the group is current.
        engine = dictionary == group.getSecondaryDictionary() ? group.getSecondaryEngine() : group.getDictionaryEngine();
        // Remembered before the search changes the current list, and restored when the screen
        // finishes.
        baseList = dictionary.getCurrentList();
        // Called on the main thread, where runOnUiThread runs the posted work at once.
        new SearchResultsViewAdapter(this).showLoading();
        // run serves as both the worker and the UI step; the searched flag tells the two calls
        // apart.
        new Thread(this).start();
    }

    /** Worker: runs the search; then, on the main thread, shows the result list. */
    public void run() {
        if (!searched) {
            String text = getIntent().getStringExtra("text");
            // Counted before the search so that a newly added result list can be detected.
            int lists = engine.getNumberOfLists();
            engine.resetSearch();
            // valueOf throws if the "type" extra is missing or names no SearchType.
            switch (SearchType.valueOf(getIntent().getStringExtra("type"))) {
                // Only the wildcard search is limited to the base list.
                case WILL_CARD: engine.doWildCardSearch(baseList, text); break;
                case FUZZY: engine.doFuzzySearch(text); break;
                case ANAGRAM: engine.doAnagramSearch(text); break;
                case SPELLING: engine.doSpellingSearch(text); break;
                default: engine.doFullTextSearch(text);
            }
            // A search that adds its result list leaves it last; otherwise it made it current.
            resultList = engine.getNumberOfLists() > lists ? engine.getNumberOfLists() - 1 : engine.getCurrentWordList();
            // Set before posting, so the main-thread call takes the display branch below.
            searched = true;
            runOnUiThread(this);
            return;
        }
        // The adapter, the word count and the empty message all read the dictionary's current
        // list, so it must be the result list here.
        dictionary.setCurrentList(resultList);
        loadingView.setVisibility(View.GONE);
        findViewById(R.id.empty_msg).setVisibility(dictionary.getWordCount() == 0 ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.list)).setAdapter(new SearchResultAdapter(this, this, dictionary, null, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An opened article switched to the searched list; the rows read the result list.
        if (searched) {
            dictionary.setCurrentList(resultList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a final exit restores the searched list. A pause for an opened article keeps the
        // result list.
        if (isFinishing()) {
            dictionary.setCurrentList(baseList);
        }
    }

    public void onItemSelected(ResultItem item, int index) {
        // Handled later on the main thread, through the loading view's message queue.
        loadingView.post(new SearchResultRunnable(this, index, item));
    }
}
