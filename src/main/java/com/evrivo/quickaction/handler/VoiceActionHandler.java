/*
 * Offers speech input only when the package manager finds an activity for the recognize-speech
 * action. On a tap it builds a free-form recognition intent with a localized prompt and the
 * current dictionary's source language ISO code, then starts it for a result. The activity must
 * match REQUEST_CODE in onActivityResult to pick up the recognised words.
 */
package com.evrivo.quickaction.handler;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.evrivo.core.AppServices;
import com.evrivo.quickaction.ActionItem;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Voice input: starts the speech recogniser in the search language; the words come back to the
 * activity's onActivityResult with REQUEST_CODE.
 */
public final class VoiceActionHandler extends ActionHandler {

    public static final int REQUEST_CODE = 1234;

    final Activity activity;
    final AppServices services;

    public VoiceActionHandler(Activity activity, AppServices services) {
        this.activity = activity;
        this.services = services;
    }

    @Override
    public final boolean isEnabled() {
        // Queried on each call, so installing or removing a recogniser changes the answer without
        // a restart.
        return !activity.getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    @Override
    public final void handle(ActionItem item) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.qa_voice_hint))
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, services.getDictionary().getDirection().getSource().isoCode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
