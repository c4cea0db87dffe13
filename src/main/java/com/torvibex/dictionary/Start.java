package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrivo.core.LoadResult;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.store.DataImporter;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Splash: opens the dictionary off the main thread, then goes on to the tabs or to LoadBase.
 */
public class Start extends Activity implements Runnable {
    StartHandler handler;
    private boolean noBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.splash_layout);
        ThemeUtils.applyTheme(this, getWindow().getDecorView());
        handler = new StartHandler(this);
        // The import runs before the worker starts loading.
        DataImporter.importIfNeeded(getApplicationContext(), LaunchApplication.currentDictionary());
        new Thread(this).start();
    }

    /** Worker: loads the dictionary; on the main thread (posted) it opens LoadBase. */
    @Override
    public void run() {
        // Second call, posted to the main thread by the worker; LoadBase is started from here and
        // not from the worker.
        if (noBase) {
            noBase = false;
            startActivityForResult(new Intent(this, LoadBase.class), 0);
            return;
        }
        // Blocking load on the worker thread.
        int result = ((LaunchApplication) getApplication()).getSession().load();
        if (result == LoadResult.LOADED) {
            // LOADED sends message 200 to StartHandler, and any result other than NO_DICTIONARY
            // sends 201.
            handler.sendEmptyMessage(200);
        } else if (result == LoadResult.NO_DICTIONARY) {
            // Set before posting, so the posted call takes the branch above.
            noBase = true;
            handler.post(this);
        } else {
            handler.sendEmptyMessage(201);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from LoadBase retries the load; any other result closes the splash.
        if (resultCode == RESULT_OK) {
            new Thread(this).start();
        } else {
            finish();
        }
    }

    /** Leaves the splash for the tabs; the clipboard text is looked up there. */
    void proceed() {
        LaunchApplication app = (LaunchApplication) getApplication();
        app.startServices();
        DataImporter.fillMissingLanguages(getApplicationContext(), LaunchApplication.currentDictionary(), app.getSession().getDictionaryGroup());
        startActivity(new Intent(this, EvriVoTabActivity.class).putExtra("from_translation", TranslationSource.BUFFER));
        finish();
    }
}
