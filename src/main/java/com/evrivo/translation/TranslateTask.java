package com.evrivo.translation;

/**
 * Translates a word tapped in the article, on the main thread.
 */
final class TranslateTask implements Runnable {
    private final TranslateImpl.JavaScriptEvrivo js;
    private final String text, styleClass;

    TranslateTask(TranslateImpl.JavaScriptEvrivo js, String text, String styleClass) {
        this.js = js;
        this.text = text;
        this.styleClass = styleClass;
    }

    @Override
    public void run() {
        // Both values are fixed at construction, so the task can be posted and run later.
        js.translateImpl(text, styleClass);
    }
}
