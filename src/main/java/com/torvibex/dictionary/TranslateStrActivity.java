/*
 * Shows a text with its dictionary words as links and opens the translation of the chosen one.
 * onCreate cuts the text into tokens and wraps each token found in words in a LinkSpan.
 * translateLink works on currentLink, which onAction sets to the first word when it is unset: it
 * highlights that link, makes the text's list current and then either opens the translation
 * through handleVariant or shows a dialog of base forms. The highlight span and the ambiguous-link
 * set are state kept between calls.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.widget.TextView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.TranslationDialogs;
import com.evrivo.core.TranslationResult;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * A text of several words ("str"), each word of "words" a link to its translation; a word with
 * several base forms asks which one.
 */
public class TranslateStrActivity extends Activity {
    String currentLink, previousLink, selectedVariant;
    /**
     * Links that produced a choice of base forms.
     */
    final Collection<String> ambiguousLinks = new HashSet<String>();
    final TranslateStrActivity variantHandler = this;
    TextView textView;
    Spannable spannable;
    /**
     * The single background span marking the current link; translateLink removes it before adding
     * a new one.
     */
    Object highlightSpan;
    GestureDetector gestureDetector;
    private Dictionary dictionary;
    private ArrayList<String> words;
    private int list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_str_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        dictionary = ((LaunchApplication) getApplication()).getAppServices().getDictionary();
        // -1 when the intent carries no list.
        list = getIntent().getIntExtra("list", -1);
        words = getIntent().getStringArrayListExtra("words");
        String str = getIntent().getStringExtra("str");
        spannable = new SpannableString(str);
        // Tokens as TranslationDialogs splits them.
        for (int i = 0, j; i < str.length(); i = j + 1) {
            // j stops at the first delimiter or at the end; the token is str[i, j) and i = j + 1
            // steps past the delimiter. In "oui, non" this gives "oui", then an empty token
            // between comma and space, skipped by j > i, then "non".
            for (j = i; j < str.length() && " .,!?;:()~/[]<>\n".indexOf(str.charAt(j)) < 0; j++) ;
            // Each occurrence of a listed word gets its own link; other tokens stay plain text.
            if (j > i && words.contains(str.substring(i, j))) {
                spannable.setSpan(new LinkSpan(this, str.substring(i, j)), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView = (TextView) findViewById(R.id.text);
        // LinkMovementMethod lets the link spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
        textView.setOnTouchListener(new SpanTouchListener(this));
        findViewById(R.id.translate_launcher).setOnClickListener(new ActionClickListener(this));
    }

    /** Highlights the current link and opens its translation, or asks for its base form. */
    void translateLink() {
        if (highlightSpan != null) {
            spannable.removeSpan(highlightSpan);
        }
        // Only the first span whose URL equals the current link is marked, even if the word occurs
        // several times.
        for (LinkSpan s : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            if (s.getURL().equals(currentLink)) {
                highlightSpan = new BackgroundColorSpan(DictionaryUtils.getHighlightColor(this));
                spannable.setSpan(highlightSpan, spannable.getSpanStart(s), spannable.getSpanEnd(s), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        // Setting the text again makes the view show the changed spans.
        textView.setText(spannable);
        // The tokens are words of the list of the text, whichever list an article turned to since.
        dictionary.setCurrentList(list);
        TranslationResult r = TranslationDialogs.buildTranslation(dictionary, currentLink);
        // A result carrying base forms means the word is ambiguous: the dialog lists r.words and
        // ItemSelectListener receives the pick.
        if (r != null && r.info.containsKey("info_key_base_forms")) {
            ambiguousLinks.add(currentLink);
            new AlertDialog.Builder(this).setItems((CharSequence[]) r.words.toArray(new CharSequence[0]), new ItemSelectListener(this, r.words))
                    .setOnCancelListener(new CancelSelectionListener(this)).show();
        } else {
            // Otherwise the first word of the result is opened, or the link text itself when the
            // result is null or empty.
            handleVariant(r == null || r.words.isEmpty() ? currentLink : (String) r.words.get(0));
        }
    }

    void handleVariant(String variant) {
        TranslationDialogs.openTranslation(this, dictionary, variant);
    }

    void clearHighlightState() {
        highlightSpan = null;
    }

    /** The action button: translates the current link again, the first one if none. */
    void onAction() {
        if (currentLink == null) {
            // words has to hold at least one word here.
            currentLink = words.get(0);
        }
        translateLink();
    }
}
