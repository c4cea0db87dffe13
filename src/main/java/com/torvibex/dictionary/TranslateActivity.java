/*
 * Shows dictionary articles in a two-page ViewAnimator, one web view per page, rendered by a
 * TranslateImpl that this screen registers with the app services as their article view. Opening a
 * word sets it as TranslateImpl's selection and asks the services to open it; onArticleShown then
 * updates the arrows, the morpho button and the history. canSwitch and switchArticle move to the
 * neighbouring word of the same list, sliding the other page in. The favorites and history tables
 * stay open from onCreate to onDestroy.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.evrivo.core.AppServices;
import com.evrivo.core.AppSettings;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.store.FavoritesTable;
import com.evrivo.core.store.HistoryTable;
import com.evrivo.translation.ProgressHandler;
import com.evrivo.translation.TranslateImpl;
import com.evrivo.widget.SwitcherLayout;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The article screen: two switcher pages with the article web view, history and action buttons,
 * find bar; every shown word goes into the history table.
 */
public class TranslateActivity extends Activity implements View.OnClickListener {
    /**
     * Both names refer to one and the same Controls instance.
     */
    Controls articleHeader, articleView;
    FindController findController;
    boolean articleShown;
    ViewAnimator switcher;
    DictionaryManager dictionaryManager;
    GestureDetector gestureDetector;
    ContentMode contentMode;
    Handler handler;
    AppServices controller;
    /**
     * canShowMorphoInline reports true only while both arrays are set.
     */
    String[] headwords, wordClasses;
    TranslateImpl translation;
    private ImageButton back, forward, sound, collapse;
    private View favorite, morpho;
    private FavoritesTable favorites;
    private HistoryTable history;
    /**
     * Last item written to history, so showing the same item again does not add another row.
     */
    private WordItem recorded;

    /** Header (back/forward) and article controls of the screen. */
    final class Controls {
        /**
         * Both arrows stay off until onArticleShown has TranslateImpl update them for the shown
         * article.
         */
        void reset() {
            back.setEnabled(false);
            forward.setEnabled(false);
        }

        WebView getWebView() {
            return translation.getWebView();
        }

        void hideControls() {
            sound.setVisibility(View.GONE);
            setControlsEnabled(false);
        }

        void showControls() {
            setControlsEnabled(true);
        }

        void showSoundButton() {
            sound.setVisibility(View.VISIBLE);
        }

        private void setControlsEnabled(boolean on) {
            // The favorite button stays disabled for an item already stored, so one item cannot be
            // inserted twice.
            favorite.setEnabled(on && !favorites.isFavorite(translation.getSelectedItem()));
            collapse.setEnabled(on);
            findViewById(R.id.btn_switch).setEnabled(on);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before the layout is inflated for the views to pick it up.
        ThemeUtils.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        LaunchApplication app = (LaunchApplication) getApplication();
        handler = new Handler();
        controller = app.getAppServices();
        dictionaryManager = app.getSession();
        Intent intent = getIntent();
        // Without a mode extra the screen is in ARTICLE mode, the only mode in which neighbour
        // finds words to switch to.
        contentMode = intent.hasExtra("mode") ? (ContentMode) intent.getSerializableExtra("mode") : ContentMode.ARTICLE;
        // A restored screen keeps the navigation history; a new one starts it afresh.
        translation = new TranslateImpl(this, controller, !intent.hasExtra("restore"));
        articleHeader = articleView = new Controls();
        back = (ImageButton) findViewById(R.id.btn_back);
        forward = (ImageButton) findViewById(R.id.btn_forward);
        sound = (ImageButton) findViewById(R.id.btn_sound);
        collapse = (ImageButton) findViewById(R.id.btn_collapse);
        favorite = findViewById(R.id.btn_add_to_favorite_id);
        morpho = findViewById(R.id.btn_morphoforms);
        // These six buttons share onClick; the morpho button has a listener of its own.
        for (int id : new int[] {R.id.btn_back, R.id.btn_forward, R.id.btn_sound, R.id.btn_collapse, R.id.btn_add_to_favorite_id, R.id.btn_switch}) {
            findViewById(id).setOnClickListener(this);
        }
        morpho.setOnClickListener(new TranslateMorphoClickListener(this));
        favorites = new FavoritesTable(this);
        favorites.open();
        history = new HistoryTable(this);
        history.open();
        switcher = (ViewAnimator) findViewById(R.id.switcher);
        findController = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? new WebFindAsyncController(this) : new WebFindAllController(this);
        gestureDetector = new GestureDetector(this, new ArticleGestureListener(this));
        // Both pages are prepared alike, so either can take the next article.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            ((SwitcherLayout) switcher.getChildAt(i)).setSwipeListener(new SwitcherListener(this));
            ThemeUtils.applyTheme(this, switcher.getChildAt(i));
            translation.setupWebView((WebView) switcher.getChildAt(i).findViewById(R.id.translate_web));
            // The article's text follows the dictionary screen's text-size tabs.
            ((WebView) switcher.getChildAt(i).findViewById(R.id.translate_web)).getSettings().setDefaultFontSize(AppSettings.getTextSize());
        }
        // TranslateImpl renders into the displayed page's web view; switchArticle swaps it on
        // every switch.
        translation.setWebView((WebView) switcher.getCurrentView().findViewById(R.id.translate_web));
        translation.setListener(new ArticleCallbackImpl(this));
        setBlocksMode(AppSettings.hasZeroBlock() ? "collapse" : "expand");
        // Until an article is shown, both arrows and the action buttons are disabled and the sound
        // and morpho buttons hidden.
        articleHeader.reset();
        articleView.hideControls();
        hideArticleExtras();
        controller.setArticleView(translation);
        open(AppSettings.getSelectedWord());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume, so the services render into this screen once it is back
        // in front.
        controller.setArticleView(translation);
    }

    @Override
    protected void onDestroy() {
        favorites.close();
        history.close();
        super.onDestroy();
    }

    private void open(WordItem item) {
        // The selection is set first, because the controls, onClick and neighbour all read it.
        translation.setSelectedItem(item);
        controller.openItem(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                translation.goBack();
                break;
            case R.id.btn_forward:
                translation.goForward();
                break;
            case R.id.btn_sound:
                WordItem item = translation.getSelectedItem();
                // Sound data stored with the item is played from its dictionary by id; otherwise
                // the word goes to external playback with the base id of the lookup for the
                // dictionary's language.
                if (item.getSoundData() != null) {
                    controller.playSound(item.getDictionary().getId(), (Integer) item.getSoundData());
                } else {
                    controller.playExternalSound(dictionaryManager.getSession().getListener().getLookup(item.getDictionary().getLanguage().code).getBaseId(), item.getWord());
                }
                break;
            case R.id.btn_add_to_favorite_id:
                favorites.insert(translation.getSelectedItem());
                // Disabled at once; setControlsEnabled keeps it disabled for this item afterwards.
                v.setEnabled(false);
                break;
            case R.id.btn_collapse:
                // the page toggles all blocks and reports the states to be remembered
                translation.switchBlock(null);
                break;
            // btn_switch is the only other id given this listener, and it opens the find bar.
            default:
                findController.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open find bar and only then leaves the screen.
        if (findController.isShowing()) {
            findController.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished purchase (BuyAppTask) shows the full article.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            open(translation.getSelectedItem());
        }
    }

    /** Header and buttons for the shown item; a dictionary entry is recorded in the history. */
    void onArticleShown(WordItem item) {
        translation.updateNavButtons(back, forward);
        morpho.setVisibility(AppSettings.isTranslating() ? View.VISIBLE : View.GONE);
        // An item is recorded only when it differs from the last one recorded and the services
        // accept its list, so showing A, A, B adds A and B.
        if (!item.equals(recorded) && controller.isValidList(item.getListId())) {
            history.insert(item);
            recorded = item;
        }
    }

    void hideArticleExtras() {
        morpho.setVisibility(View.GONE);
    }

    /** The neighbour of the shown word in its list, or null. */
    private WordItem neighbour(boolean forward) {
        WordItem item = translation.getSelectedItem();
        // There are no neighbours without a selection or outside ARTICLE mode.
        if (item == null || contentMode != ContentMode.ARTICLE) {
            return null;
        }
        Dictionary d = item.getDictionary();
        // Makes the item's list current so that getWordCount and getWord read it; the dictionary
        // keeps this list as its current one afterwards.
        d.setCurrentList(item.getListId());
        int i = item.getIndex() + (forward ? 1 : -1);
        // An index out of range gives null: going back from index 0 gives -1, going forward from
        // the last index gives the word count.
        return i < 0 || i >= d.getWordCount() ? null : d.findWord(d.getWord(i), item.getListId(), false);
    }

    boolean canSwitch(boolean forward) {
        // Runs the full lookup, including the change of the current list.
        return neighbour(forward) != null;
    }

    /** Slides the other page in, continuing the swipe, and opens the neighbouring word there. */
    void switchArticle(SwitchDirection direction, float offset) {
        WordItem next = neighbour(direction == SwitchDirection.NEXT);
        findController.hide();
        // done is the share of the screen width already swiped, at most 1; s is 1 for NEXT and -1
        // for PREV. For example, a 270 px swipe on a 1080 px wide screen gives done 0.25.
        float done = Math.min(1f, Math.abs(offset) / getResources().getDisplayMetrics().widthPixels), s = direction == SwitchDirection.NEXT ? 1 : -1;
        // The incoming page starts s*(1-done) of its width off and moves to 0, while the outgoing
        // one moves from -s*done to -s; with done 0.25 and NEXT that is 0.75 to 0 and -0.25 to -1.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, s * (1 - done), Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0),
                out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -s * done, Animation.RELATIVE_TO_SELF, -s, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        // The time scales with the distance left: 500 ms for a whole page, 375 ms at done 0.25, 0
        // once the full width was swiped.
        in.setDuration((long) (500 * (1 - done)));
        out.setDuration(in.getDuration());
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);
        // With two pages, 1 minus the displayed index gives the hidden page.
        int page = 1 - switcher.getDisplayedChild();
        // The web view is swapped before the page is shown and before open, so the neighbouring
        // article renders on the incoming page.
        translation.setWebView((WebView) switcher.getChildAt(page).findViewById(R.id.translate_web));
        switcher.setDisplayedChild(page);
        open(next);
    }

    boolean canShowMorphoInline() {
        return headwords != null && wordClasses != null;
    }

    /** Links are not followed while an article is being prepared. */
    public boolean isNavigationLocked() {
        // TranslateImpl's handler must be a ProgressHandler for this cast.
        return ((ProgressHandler) translation.getHandler()).isDialogShowing();
    }

    public void setBlocksMode(String mode) {
        // Any mode other than "collapse" shows the up arrow.
        collapse.setImageResource("collapse".equals(mode) ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
    }
}
