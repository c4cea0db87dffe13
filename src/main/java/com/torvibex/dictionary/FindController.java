/*
 * Base of the find bar that searches the activity's article web view; it also acts as the
 * TextWatcher of its own editor. The first show builds the bar and every show opens the keyboard.
 * Each edit calls startSearch and the prev and next buttons call navigate. Subclasses supply both
 * methods, update matchIndex, matchTotal and searching, then call updateCounter, which sets the
 * counter text and button state and refits the hint. hide clears the matches and resets those
 * three fields.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.lang.reflect.Method;

abstract class FindController implements TextWatcher {
    final TranslateActivity activity;
    /**
     * Fetched during the first show, so it stays null until then.
     */
    InputMethodManager inputMethod;
    /**
     * 1-based position of the current match, or 0 when there is none.
     */
    protected int matchIndex;
    /**
     * Number of matches for the editor's text; 0 means none were found or no search has run.
     */
    protected int matchTotal;
    /**
     * True once a search has started since the last hide. Until then the counter is hidden and
     * navigate starts a search instead of moving.
     */
    protected boolean searching;
    /**
     * Guards the one-time reflective call in show, separately from whether the views exist yet.
     */
    private boolean initialized;
    private TextView counter;
    protected EditText editor;
    protected ImageButton nextButton;
    protected ImageButton prevButton;
    private ViewGroup searchContent;
    private ViewGroup searchView;

    FindController(TranslateActivity activity) {
        this.activity = activity;
    }

    /**
     * With text in the editor the hint is cleared. Otherwise the fitting task runs at once and
     * again after 100 and 200 ms, and each pass measures the editor's width at that moment.
     */
    private void refreshHint() {
        if (this.editor.getText().length() > 0) {
            this.editor.setHint("");
            return;
        }
        this.activity.handler.post(new HintTask(this));
        this.activity.handler.postDelayed(new ShortDelayHintTask(this), 100);
        this.activity.handler.postDelayed(new LongDelayHintTask(this), 200);
    }

    public final void show() {
        if (!this.initialized) {
            this.initialized = true;
            try {
                // Calls WebView's non-public setFindIsUp(true) by reflection, once per controller.
                // If the method is missing or the call throws, the error is ignored and show
                // carries on.
                Method setFindIsUp = WebView.class.getDeclaredMethod("setFindIsUp", new Class[]{Boolean.TYPE});
                setFindIsUp.setAccessible(true);
                setFindIsUp.invoke(this.activity.articleView.getWebView(), new Object[]{Boolean.valueOf(true)});
            } catch (Throwable th) {
            }
        }
        // On first show this fetches the input manager and inflates the search layout into
        // search_content, keeping its first child as the bar. It then wires up the editor, counter
        // and both buttons. Later calls only make a hidden bar visible again.
        if (this.searchContent == null) {
            this.inputMethod = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            this.searchContent = (ViewGroup) this.activity.findViewById(R.id.search_content);
            this.searchView = (ViewGroup) ((ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.search_in_entry, this.searchContent)).getChildAt(0);
            this.editor = (EditText) this.searchView.findViewById(R.id.editor);
            this.editor.addTextChangedListener(this);
            this.counter = (TextView) this.searchView.findViewById(R.id.counter);
            this.prevButton = (ImageButton) this.searchView.findViewById(R.id.prev);
            // Button icons are looked up by resource name among the platform's drawables at run
            // time.
            this.prevButton.setImageResource(this.activity.getResources().getIdentifier("android:drawable/ic_menu_back", null, null));
            this.prevButton.setOnClickListener(new PrevClickListener(this));
            this.nextButton = (ImageButton) this.searchView.findViewById(R.id.next);
            this.nextButton.setImageResource(this.activity.getResources().getIdentifier("android:drawable/ic_menu_forward", null, null));
            this.nextButton.findViewById(R.id.next).setOnClickListener(new NextClickListener(this));
        } else if (!isShowing()) {
            this.searchView.setVisibility(View.VISIBLE);
        }
        // Each show refreshes the counter and focuses the editor with the cursor at the end of its
        // text. It then requests the keyboard twice: now, and after 200 ms through
        // ShowKeyboardTask.
        updateCounter();
        this.editor.requestFocus();
        Selection.setSelection(this.editor.getText(), this.editor.getText().length());
        this.inputMethod.showSoftInput(this.editor, 0);
        this.activity.handler.postDelayed(new ShowKeyboardTask(this), 200);
    }

    protected final void setNavigationEnabled(boolean enabled) {
        this.prevButton.setEnabled(enabled);
        this.nextButton.setEnabled(enabled);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit of the query restarts the search from scratch.
        startSearch();
    }

    public void hide() {
        // Acts only if the bar was built and still sits in search_content. Resetting the match
        // fields and searching makes the next navigate start a fresh search.
        if (this.searchView != null && this.searchView.getParent() == this.searchContent) {
            this.activity.articleView.getWebView().clearMatches();
            this.inputMethod.hideSoftInputFromWindow(this.editor.getWindowToken(), 0);
            this.searchView.setVisibility(View.GONE);
            this.matchIndex = 0;
            this.matchTotal = 0;
            this.searching = false;
        }
    }

    protected abstract void navigate(boolean forward);

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final boolean isShowing() {
        // False before the first show, because searchView is still null.
        return this.searchView != null && this.searchView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Example: while searching with matchTotal 5 and matchIndex 2, the counter shows "2/5" and
     * both buttons are enabled; with matchTotal 0 the counter is hidden. When not searching, the
     * buttons are enabled as soon as the editor has any text, so a press can start the search.
     */
    protected final void updateCounter() {
        boolean enabled = false;
        if (this.searching) {
            String value = this.matchTotal == 0 ? "" : this.matchIndex + "/" + this.matchTotal;
            this.counter.setText(value);
            this.counter.setVisibility(this.matchTotal == 0 ? View.GONE : View.VISIBLE);
        } else {
            this.counter.setVisibility(View.GONE);
        }
        refreshHint();
        if (this.matchTotal > 0 || (!this.searching && this.editor.getText().length() > 0)) {
            enabled = true;
        }
        this.prevButton.setEnabled(enabled);
        this.nextButton.setEnabled(enabled);
    }

    /**
     * Refits the hint only while the bar is visible, which also keeps refreshHint away from an
     * editor that has not been created yet.
     */
    public final void refreshIfShown() {
        if (isShowing()) {
            refreshHint();
        }
    }

    protected abstract void startSearch();
}
