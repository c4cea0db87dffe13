/*
 * Turns a query into candidate headwords and shows or opens their translations. buildTranslation
 * chooses the words: the query itself, morphological base forms, or the tokens found in the
 * dictionary. It also flags in the info map how they were found. showChoiceDialog lets the user
 * pick one, and its ItemClickListener calls openTranslation. startTranslateActivity hands a query
 * and its tokens to TranslateStrActivity.
 */
package com.evrivo.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.torvibex.dictionary.TranslateStrActivity;
import com.evrivo.morphology.BaseForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class TranslationDialogs {

    public final static AlertDialog showChoiceDialog(Activity activity, Dictionary dictionary, ArrayList items) {
        final CharSequence[] sequence = new CharSequence[items.size()];
        for (int i = 0; i < sequence.length; i++) {
            // Each item must be a CharSequence for this cast to succeed.
            sequence[i] = (CharSequence) items.get(i);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).setItems(sequence,
        		new ItemClickListener(activity, dictionary, items)).setOnCancelListener(new CancelDismissListener()).create();
        dialog.setOnDismissListener(new DismissRunListener());
        dialog.show();
        return dialog;
    }



    public final static TranslationResult buildTranslation(final Dictionary dictionary, final String query) {
        final ArrayList resultList = new ArrayList();
        HashMap info = new HashMap();
        // The lookup runs for every query, multi-line ones included, though only the single-line
        // branches use it.
        WordItem wordItem = dictionary.findWord(query, -1, false);
        if (query.contains("\n")) {
            resultList.addAll(splitWords(dictionary, query, info));
        } else if (DictionaryUtils.isExactHit(wordItem)) {
            resultList.add(query);
        } else if (wordItem != null) {
            try {
                wordItem.setMorphology(dictionary.getMorphology(wordItem.getText()));
            } catch (Exception ex) {
                Log.e("Evrivo", "StringToTranslationHelper::process item.setMorpho", ex);
                // A morphology failure returns null instead of a result, so callers must handle
                // that.
                return null;
            }
            if (wordItem.isMorphoKnown() && wordItem.getMorphology().forms.length > 0) {
                ArrayList baseForms = new ArrayList();
                for (BaseForm baseForm : wordItem.getMorphology().forms) {
                    String text = baseForm.text;
                    // Forms equal to the found word, ignoring case, or missing from the dictionary
                    // are dropped. E.g. for a match on went with forms go and went only go is
                    // kept, and the base-forms flag needs two or more kept forms.
                    if (!wordItem.getText().equalsIgnoreCase(text) && DictionaryUtils.isValidWord(dictionary, text)) {
                        baseForms.add(text);
                    }
                }
                if (baseForms.size() > 0) {
                    resultList.addAll(baseForms);
                    if (baseForms.size() > 1) {
                        info.put("info_key_base_forms", true);
                    }
                }
            }
            // Without usable base forms the query falls back to token splitting.
            if (resultList.isEmpty()) {
                resultList.addAll(splitWords(dictionary, query, info));
            }

        }
        return new TranslationResult(resultList, info);
    }

    private static ArrayList splitWords(Dictionary dictionary, String str, HashMap info) {
        ArrayList resultWords = new ArrayList();
        // Splits on spaces, punctuation, brackets, slashes and newlines, e.g. cat, dog! gives cat
        // and dog with nTokens 2; repeated tokens stay repeated.
        StringTokenizer st = new StringTokenizer(str, " .,!?;:()~/[]<>\n");
        int nTokens = st.countTokens();
        while (st.hasMoreTokens()) {
            String word = st.nextToken();
            // A token is kept if either of the two findWord calls gives an exact hit.
            if (DictionaryUtils.isExactHit(dictionary.findWord(word, -1, false))) {
                resultWords.add(word);
            } else if (DictionaryUtils.isExactHit(dictionary.findWord(word, -1, true))) {
                resultWords.add(word);
            }
        }
        // The multiple-token flag needs at least one kept word and two or more tokens in the
        // input.
        if (resultWords.size() > 0 && nTokens > 1) {
            info.put("info_key_multiple_tokens", true);
        }
        return resultWords;
    }

    public final static void openTranslation(Activity activity, Dictionary dictionary, String word) {
        WordItem wordItem = dictionary.findWord(word, -1, false);
        DictionaryUtils.showWord(activity, wordItem);
    }

    public final static void startTranslateActivity(Activity activity, final Dictionary dictionary, String query, ArrayList tokens, boolean forResult) {
        // Extras carry the current word list, the query and its tokens; request code 0 is used
        // when a result is wanted.
        if (forResult) {
            activity.startActivityForResult(new Intent(activity, TranslateStrActivity.class).putExtra("list", dictionary.getCurrentWordList()).putExtra("str", query).putExtra("words", tokens), 0);
        } else {
            activity.startActivity(new Intent(activity, TranslateStrActivity.class).putExtra("list", dictionary.getCurrentWordList()).putExtra("str", query).putExtra("words", tokens));
        }
    }

}
