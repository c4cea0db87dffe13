/*
 * Builds an HTML help page in memory and shows it in a WebView. The "type" extra picks the modes:
 * ALL_SEARCH lists the five search modes, ALL_INPUT the three input modes, and any other value
 * only itself. Each mode becomes a paragraph whose id is the mode's name, with text and an
 * optional bold title taken from texts. HelpPageClient is given this activity, and onHelpLoaded
 * scrolls to the paragraph named by "selected_type".
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evrivo.core.ThemeUtils;
import com.evrivo.core.search.SearchType;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Help page of a search or input mode ("type": one mode, ALL_SEARCH or ALL_INPUT), scrolled to
 * "selected_type".
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.theme_web_view);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        // valueOf throws when the extra is missing or matches no mode, so callers must pass a
        // valid mode name.
        SearchType type = SearchType.valueOf(getIntent().getStringExtra("type"));
        SearchType[] types = type == SearchType.ALL_SEARCH ? new SearchType[] {SearchType.DEFAULT, SearchType.WILL_CARD,
                SearchType.FUZZY, SearchType.ANAGRAM, SearchType.FULL_TEXT} : type == SearchType.ALL_INPUT
                ? new SearchType[] {SearchType.VOICE, SearchType.GOOGLES, SearchType.PENREADER} : new SearchType[] {type};
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(getString(type == SearchType.ALL_INPUT ? R.string.qa_help_title : R.string.qa_search_title)).append("</h3>");
        for (SearchType t : types) {
            int[] res = texts(t);
            // The id is the mode name, which onHelpLoaded looks up.
            html.append("<p id=\"").append(t.name()).append("\">");
            if (res[1] != 0) {
                // Resource texts are escaped, so characters such as < or & show as text rather
                // than markup.
                html.append("<b>").append(TextUtils.htmlEncode(getString(res[1]))).append("</b><br>");
            }
            html.append(TextUtils.htmlEncode(getString(res[0]))).append("</p>");
        }
        WebView webView = (WebView) findViewById(R.id.translate_web);
        // JavaScript is needed because onHelpLoaded scrolls through a javascript: URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpPageClient(this, webView));
        webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "UTF-8", null);
    }

    /** Help text and title (0 = none) of a mode. */
    private static int[] texts(SearchType type) {
        // Modes without a case of their own, such as DEFAULT, ALL_SEARCH or ALL_INPUT, get the
        // default search text with no title.
        switch (type) {
            case WILL_CARD: return new int[] {R.string.search_will_card_help, 0};
            case FUZZY: return new int[] {R.string.search_fuzzy_help, 0};
            case ANAGRAM: return new int[] {R.string.search_anagram_help, 0};
            case FULL_TEXT: return new int[] {R.string.search_full_text_help, 0};
            case VOICE: return new int[] {R.string.qa_voice_help, R.string.qa_item_voice};
            case GOOGLES: return new int[] {R.string.qa_googles_help, R.string.qa_item_googles};
            case PENREADER: return new int[] {R.string.qa_penreader_help, R.string.qa_item_penreader};
            default: return new int[] {R.string.search_default_help, 0};
        }
    }

    /** The page is up: brings the selected mode's paragraph into view. */
    void onHelpLoaded(WebView webView) {
        String selected = getIntent().getStringExtra("selected_type");
        if (selected != null) {
            // Nothing happens when no "selected_type" was passed.
            webView.loadUrl("javascript:document.getElementById('" + selected + "').scrollIntoView()");
        }
    }
}
