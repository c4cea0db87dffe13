/*
 * Runs the dictionary tab: a search field whose text moves the word list of the current direction
 * and fills the suggestion row, a direction button that cycles through the dictionary's lists, and
 * text-size tabs. Confirming the typed text opens one of three things: an article, a choice of
 * base forms, or a word-by-word translation. Two quick-action menus choose the search mode and the
 * input mode. Any search mode other than the default asks for its text in a dialog, and this class
 * handles voice results and the pen reader. Many steps are posted to a Handler so they run after
 * the current event, and settings are saved through AppSettings on pause.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.evrivo.config.AppConfig;
import com.evrivo.core.AppServices;
import com.evrivo.core.AppSettings;
import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.KeyboardHelper;
import com.evrivo.core.LanguagePair;
import com.evrivo.core.PenReaderHolder;
import com.evrivo.core.SearchBox;
import com.evrivo.core.SearchHost;
import com.evrivo.core.StringCallback;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.TranslationDialogs;
import com.evrivo.core.TranslationResult;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapters.SuggestionListAdapter;
import com.evrivo.core.results.ResultItem;
import com.evrivo.core.search.SearchType;
import com.evrivo.quickaction.ActionItem;
import com.evrivo.quickaction.ActionItemListener;
import com.evrivo.quickaction.InputQuickActions;
import com.evrivo.quickaction.QuickActionController;
import com.evrivo.quickaction.SearchQuickActions;
import com.evrivo.quickaction.handler.VoiceActionHandler;
import com.evrivo.widget.TabButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.langenscheidt.franzoesisch.woerterbuch.DictionaryInfo;
import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The dictionary tab: search field, word list of the current direction, search and input modes.
 */
public class DictionaryActivity extends Activity implements ItemSelectionListener, Refreshable, SearchHost, ActionItemListener,
        View.OnClickListener {
    EditText searchField;
    DictionaryInfo dictionaryInfo;
    final DictionaryActivity resultHandler = this;
    AlertDialog inputDialog;
    /**
     * Row last chosen in the list; -1 until one is chosen.
     */
    int selectedPosition = -1;
    ListView listView;
    private AppServices services;
    private Dictionary dictionary;
    private Button direction;
    private QuickActionController searchActions;
    /**
     * Created on the first refresh() and kept afterwards.
     */
    private PenReaderHolder penReader;
    /**
     * Posts work to the main thread to run after the current callback returns.
     */
    private final Handler handler = new Handler();
    /**
     * Both callbacks are run in turn by search() with the typed text.
     */
    private final StringCallback positionCallback = new SuggestionPositionListener(this);
    private final StringCallback suggestionCallback = new SuggestionSearchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.dictionary_activity);
        // Services are fetched first because the dictionary comes from them.
        services = ((LaunchApplication) getApplication()).getAppServices();
        dictionaryInfo = LaunchApplication.getDictionaryInfo();
        dictionary = services.getCurrentDictionary();
        listView = (ListView) findViewById(R.id.list_layout);
        listView.setOnScrollListener(new ListScrollListener(this));
        direction = (Button) findViewById(R.id.change_direction);
        direction.setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this));
        ViewGroup tabs = (ViewGroup) findViewById(R.id.tabwidget);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child of the tab row must be a TabButton, since onActiveTab casts them.
            tabs.getChildAt(i).setOnClickListener(new TabClickListener(this));
        }
        SearchBox searchBox = new SearchBox(this);
        searchField = searchBox.getInputField();
        searchActions = new QuickActionController(this, (ImageButton) findViewById(R.id.select_search), new SearchQuickActions(new SearchType[] {
                SearchType.DEFAULT, SearchType.WILL_CARD, SearchType.FUZZY, SearchType.ANAGRAM, SearchType.FULL_TEXT}));
        searchActions.setListener(this);
        searchActions.setSelectedType(AppSettings.getSearchType());
        searchActions.initialize(false);
        QuickActionController inputActions = new QuickActionController(this, (ImageButton) findViewById(R.id.select_list),
                new InputQuickActions(this, new SearchType[] {SearchType.VOICE, SearchType.GOOGLES, SearchType.PENREADER}));
        inputActions.setListener(this);
        inputActions.initialize(true);
        // Sets the label and list for the direction the dictionary is in; false means no scroll to
        // the selected word.
        switchDirection(dictionary.getDirection(), false);
        // The watcher is added before the saved word is put back, so restoring it runs the watcher
        // as typing would.
        searchBox.addTextWatcher(new DictionaryTextWatcher(this));
        searchBox.setSearchListener(new RefreshCallback(this));
        searchField.setText(AppSettings.getSearchWord());
        // Posted so the task runs after onCreate has returned.
        handler.post(new OpenDictionaryTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the theme may have been changed in the settings tab
        ThemeUtils.applyTheme(this, getWindow().getDecorView());
        // an article may have turned the shared dictionary to another list: back to the chosen one
        services.getDictionarySelector().applySelection();
        // Both tasks run after onResume returns, in this order.
        handler.post(new TabResetTask(this));
        handler.post(new DeferredActionTask(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the settings to the private Settings preferences each time the tab leaves the
        // foreground.
        AppSettings.saveSettings(getSharedPreferences("Settings", MODE_PRIVATE));
    }

    /** Shows the keyboard for the search field once the screen is up. */
    void runDeferred() {
        // The keyboard stays hidden while the pen reader is visible.
        if (!isReady()) {
            new KeyboardHelper(this).showSoftKeyboard(searchField);
        }
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

    public Dictionary getCurrentDictionary() {
        return getDictionary();
    }

    public EditText getInputField() {
        return searchField;
    }

    /** The pen reader turned to another direction: the typed text starts anew. */
    public void onReset() {
        // Clearing the field runs the text watcher like any other edit.
        searchField.setText("");
    }

    /** Shows the word list of the given list; select scrolls to the selected word. */
    void showList(int list, boolean select) {
        // The list is set on the dictionary before a new adapter is made for it.
        dictionary.setCurrentList(list);
        // A fresh adapter on each call: SourceAdapter when AppConfig enables suggestions,
        // otherwise ListResultAdapter.
        listView.setAdapter(AppConfig.getInstance().isSuggestionEnabled() ? new SourceAdapter(this, this, dictionary, null, false)
                : new ListResultAdapter(this, this, dictionary, null, services, false));
        // A negative selected index leaves the list where the adapter starts.
        if (select && dictionary.getSelectedIndex() >= 0) {
            listView.setSelection(dictionary.getSelectedIndex());
        }
    }

    /** The dictionary turned to the pair's direction: label, selection and list follow. */
    void switchDirection(LanguagePair pair, boolean select) {
        // Only the label comes from pair; the selector and the list use the dictionary's current
        // list.
        services.getDictionarySelector().selectDictionary(dictionary.getCurrentList());
        direction.setText(pair.getCode());
        showList(dictionary.getCurrentList(), select);
    }

    /** Direction button: turns to the other direction of the dictionary. */
    @Override
    public void onClick(View v) {
        List lists = ((LaunchApplication) getApplication()).getSession().getSession().getDictionaryLists();
        // Moves to the next list, wrapping at the end. Example: lists [3, 7] with 7 current gives
        // index (1 + 1) % 2 = 0, so 3. A current list missing from lists gives indexOf -1, so the
        // first list.
        dictionary.setCurrentList(((Integer) lists.get((lists.indexOf(dictionary.getCurrentList()) + 1) % lists.size())).intValue());
        switchDirection(dictionary.getDirection(), false);
        // Re-runs the typed text against the new list.
        search(searchField.getText().toString());
    }

    /** Moves the list to the typed text and updates the suggestion row. */
    void search(String text) {
        // Saved so the word can be restored into the field in onCreate.
        AppSettings.setSearchWord(text);
        // The list position is updated before the suggestion row.
        positionCallback.accept(text);
        suggestionCallback.accept(text);
    }

    DictionaryActivity getWordIndex() {
        return this;
    }

    int findPosition(String key) {
        return dictionary.getWordIndex(key);
    }

    /** IME "Go": as the search button, selects the typed word. */
    void onSearchAction() {
        // The keyboard is hidden first; the click then goes through the same listener as a tap on
        // the search button.
        hideKeyboard(searchField);
        findViewById(R.id.search_button).performClick();
    }

    /** The typed text is translated: as a word, by its base forms or word by word. */
    void onSearchConfirmed() {
        String text = searchField.getText().toString().trim();
        // Blank or whitespace-only text does nothing.
        if (text.length() == 0) {
            return;
        }
        TranslationResult result = TranslationDialogs.buildTranslation(dictionary, text);
        // Null and an empty word list both mean no match.
        if (result == null || result.words.isEmpty()) {
            Toast.makeText(this, R.string.no_match, Toast.LENGTH_SHORT).show();
        } else if (result.info.containsKey("info_key_base_forms")) {
            // Base forms are checked before multiple tokens, so a result with both keys shows this
            // choice dialog; StringChoiceListener receives the same word list.
            new AlertDialog.Builder(this).setItems((CharSequence[]) result.words.toArray(new CharSequence[0]),
                    new StringChoiceListener(this, result.words)).setOnCancelListener(new DialogCancelListener(this)).show();
        } else if (result.info.containsKey("info_key_multiple_tokens")) {
            TranslationDialogs.startTranslateActivity(this, dictionary, text, result.words, false);
        } else {
            // A single match opens its first word directly.
            openWord((String) result.words.get(0));
        }
    }

    void openWord(String word) {
        TranslationDialogs.openTranslation(this, dictionary, word);
    }

    @Override
    public void onItemSelected(ResultItem item, int position) {
        // Deferred through the handler so the selection is handled after the list's click dispatch
        // ends.
        handler.post(new EntrySelectRunnable(this, position, item));
    }

    void onEntrySelected(int position, ResultItem item) {
        // Recorded even when the forms dialog is shown instead of the article.
        selectedPosition = position;
        // Short-circuit order: showForms runs only for the suggestion row of a
        // SuggestionListAdapter, and the word opens unless showForms shows a dialog.
        if (!(listView.getAdapter() instanceof SuggestionListAdapter) || ((SuggestionListAdapter) listView.getAdapter()).getSuggestionPosition() != position
                || !showForms(searchField.getText().toString().trim())) {
            openWord(item.word);
        }
    }

    /** The suggestion row of several base forms: pick one, each opening its article. */
    private boolean showForms(String text) {
        WordItem item = dictionary.findWord(text, -1, false);
        // Any exception while fetching or setting the morphology returns false, so the caller
        // opens the article instead.
        try {
            item.setMorphology(dictionary.getMorphology(text));
        } catch (Exception e) {
            return false;
        }
        // Fewer than two forms offers no choice, so this also returns false.
        if (!item.isMorphoKnown() || item.getMorphology().forms.length < 2) {
            return false;
        }
        // Copy of the forms handed to the click listener with the word item; labels hold the
        // forms' texts in the same order.
        ArrayList forms = new ArrayList(Arrays.asList(item.getMorphology().forms));
        CharSequence[] labels = new CharSequence[forms.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = item.getMorphology().forms[i].text;
        }
        new AlertDialog.Builder(this).setItems(labels, new MorphoItemClickListener(this, forms, item))
                .setOnCancelListener(new DialogCancelListener(this)).show();
        // true tells onEntrySelected not to open the word.
        return true;
    }

    /** A search mode was picked: other than the default one it asks for the text to search. */
    @Override
    public void onItemSelected(ActionItem item) {
        // The choice is stored in the menu and the settings before any dialog.
        searchActions.setSelectedType(item.getType());
        AppSettings.setSearchType(item.getType());
        if (item.getType() == SearchType.DEFAULT) {
            // The default mode needs no extra text.
            return;
        }
        View body = getLayoutInflater().inflate(R.layout.search_input, null);
        EditText editor = (EditText) body.findViewById(R.id.input_text);
        // The dialog starts from what is already typed.
        editor.setText(searchField.getText());
        inputDialog = new AlertDialog.Builder(this).setTitle(R.string.qa_search_title).setView(body)
                .setPositiveButton(android.R.string.ok, new ConfirmSearchListener(this, editor, item))
                .setNegativeButton(android.R.string.cancel, new DialogConfirmListener(this, editor))
                .setNeutralButton(R.string.qa_help_title, null).setOnCancelListener(new ResetOnCancelListener(this)).create();
        inputDialog.show();
        // The neutral button's listener is set after show(), because getButton returns the button
        // only once the dialog is shown. A listener set on the button directly does not dismiss
        // the dialog, so help opens with the dialog still up.
        inputDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new HelpLaunchListener(this, editor, this, item));
        editor.addTextChangedListener(new SearchButtonWatcher(this));
        // Sets OK's initial state for the copied text, enabled only when the trimmed text is
        // non-empty; later edits go to the watcher added above.
        inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(editor.getText().toString().trim().length() > 0);
    }

    /** The special search ended without a search: back to the default mode. */
    void finishInput() {
        // Returns the menu and the saved setting to DEFAULT, so the next search is a plain one.
        searchActions.setSelectedType(SearchType.DEFAULT);
        AppSettings.setSearchType(SearchType.DEFAULT);
    }

    public void onQuickActionsShown() {
        hideKeyboard(searchField);
    }

    void hideKeyboard(EditText editor) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /** Voice input: the first recognised text goes into the search field. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to the voice request is read; other requests and cancels are
        // ignored.
        if (requestCode == VoiceActionHandler.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList texts = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (texts != null && !texts.isEmpty()) {
                // Putting the text in the field runs the text watcher as typing would.
                searchField.setText((String) texts.get(0));
            }
        }
    }

    /** Pen input is on. */
    public boolean isReady() {
        // False before the first refresh(), when creation failed, and while the reader is hidden.
        return penReader != null && penReader.isCreated() && penReader.isVisible();
    }

    /** Turns pen input on. */
    public void refresh() {
        if (penReader == null) {
            // Made once; a holder whose creation failed is kept, and later calls skip the view.
            penReader = new PenReaderHolder(this);
            // The view is added to the layout only when it was created.
            if (penReader.isCreated()) {
                ((ViewGroup) findViewById(R.id.parentFon)).addView(penReader.getView());
            }
        }
        if (penReader.isCreated()) {
            penReader.getView().setVisibility(View.VISIBLE);
            // The pen reader and the soft keyboard are not shown together.
            hideKeyboard(searchField);
        }
    }

    /** Turns pen input off. */
    public void reset() {
        if (isReady()) {
            penReader.hide();
        }
    }

    void selectTab(View tab) {
        onActiveTab((TabButton) tab);
    }

    /** Marks the tapped text-size tab (null: the tab of the current size) and redraws the list. */
    void onActiveTab(TabButton tab) {
        ViewGroup tabs = (ViewGroup) findViewById(R.id.tabwidget);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TabButton button = (TabButton) tabs.getChildAt(i);
            // With tab null, the button whose sp value equals the saved text size is selected, for
            // example an 18 sp button for size 18; otherwise only the tapped one is selected.
            button.setSelected(tab == null ? button.getValue() == AppSettings.getTextSize() : button == tab);
        }
        // Stores the size from AppSettings, not from the tab, under text_size in the default
        // preferences; commit writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("text_size", AppSettings.getTextSize()).commit();
        // Redraws the visible rows without replacing the adapter.
        listView.invalidateViews();
    }
}
