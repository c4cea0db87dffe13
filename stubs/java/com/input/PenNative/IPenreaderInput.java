package com.input.PenNative;

import android.view.MotionEvent;

/**
 * Stand-in for the handwriting SDK's IPenreaderInput: what the handwriting view asks of the app.
 */
public interface IPenreaderInput {
    void callPenReaderSettings();

    void dispatchTouchEvent(MotionEvent event);

    String getLanguageIsoCode();

    PenReaderDictData getPenReaderDictData();

    int hasWord(String word);

    int hasWordsStartingWith(String prefix, boolean flag);

    void informListBegsEnd();

    void informPenReaderTranslateDirectionChanged();
}
