/*
 * Fits the find-on-page hint into the find editor. It drops characters from the end of the text
 * until the rounded-up measured width is no wider than the editor's width minus its left and right
 * padding.
 */
package com.torvibex.dictionary;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class HintTask implements Runnable {
    final FindController owner;

    HintTask(FindController findController) {
        this.owner = findController;
    }

    @Override
    public final void run() {
        String string = owner.activity.getString(R.string.find_on_page);
        String text = string;
        // Shorten the hint until it fits into the editor's width
        while (true) {
            // The width is read again on each pass. Example: text measuring 130 px in a 100 px
            // inner width loses trailing characters until it measures 100 px or less.
            int width = (owner.editor.getWidth() - owner.editor.getPaddingLeft()) - owner.editor.getPaddingRight();
            boolean stop = Math.ceil(owner.editor.getPaint().measureText(text)) <= width;
            if (stop || text.length() <= 0) {
                break;
            }
            text = text.substring(0, text.length() - 1);
        }
        // Text is empty only if nothing fit, meaning the inner width was below zero, for example
        // an editor with padding but no width yet; the full hint is then used.
        if (text.length() <= 0) {
            text = string;
        }
        owner.editor.setHint(text);
    }
}
