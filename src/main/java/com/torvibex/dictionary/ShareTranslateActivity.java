/*
 * Takes text shared from another app, makes sure the dictionary and app services are running, and
 * hands the trimmed text to ShareTranslateTask. The screen has no layout of its own and ends in
 * one of four ways: a not-found toast, a choice dialog over results, the token screen, or the
 * article. All but the dialog call finish at once; the dialog finishes the screen when it is
 * dismissed.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evrivo.core.Dictionary;
import com.evrivo.core.LoadResult;
import com.evrivo.core.TranslationDialogs;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Translates text shared by another app (ACTION_SEND text/plain): an article, a choice of base
 * forms or the token screen.
 */
public class ShareTranslateActivity extends Activity implements DialogInterface.OnDismissListener {
    Dictionary dictionary;
    String searchText;
    ProgressDialog progressDialog;
    List results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchApplication app = (LaunchApplication) getApplication();
        // Not started yet: the dictionary is opened here; without one the app starts normally.
        if (app.getAppServices() == null) {
            // If loading fails, Start takes over, which leads to LoadBase when no dictionary
            // exists, and this screen closes without translating.
            if (app.getSession().load() != LoadResult.LOADED) {
                startActivity(new Intent(this, Start.class));
                finish();
                return;
            }
            app.startServices();
        }
        dictionary = app.getAppServices().getCurrentDictionary();
        searchText = getIntent().getStringExtra(Intent.EXTRA_TEXT).trim();
        new ShareTranslateTask(this).execute();
    }

    /**
     * Does nothing for a null dialog or one that is already closed.
     */
    void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing the choice dialog, by a pick or a cancel, also ends this screen.
        finish();
    }

    void showNotFound() {
        Toast.makeText(this, R.string.no_match, Toast.LENGTH_LONG).show();
        finish();
    }

    void showChoices() {
        // results is passed on as an ArrayList, so it must hold one when this runs.
        TranslationDialogs.showChoiceDialog(this, dictionary, (ArrayList) results).setOnDismissListener(this);
    }

    void showTokens() {
        TranslationDialogs.startTranslateActivity(this, dictionary, searchText, (ArrayList) results, false);
        finish();
    }

    void showArticle() {
        TranslationDialogs.openTranslation(this, dictionary, searchText);
        finish();
    }
}
