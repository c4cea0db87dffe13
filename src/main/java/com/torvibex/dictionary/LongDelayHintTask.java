/*
 * Runs the same hint fitting as HintTask. FindController posts it 200 ms after the immediate pass,
 * so the fit is redone against the editor's width at that later moment.
 */
package com.torvibex.dictionary;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class LongDelayHintTask implements Runnable {
    final FindController owner;

    LongDelayHintTask(FindController findController) {
        this.owner = findController;
    }

    @Override
    public final void run() {
        String string = owner.activity.getString(R.string.find_on_page);
        String text = string;
        // Shorten the hint until it fits into the editor's width
        while (true) {
            // Inner width is recomputed on every pass. Example: 130 px of text against 100 px of
            // room loses trailing characters until it measures 100 px or less.
            int width = (owner.editor.getWidth() - owner.editor.getPaddingLeft()) - owner.editor.getPaddingRight();
            boolean stop = Math.ceil(owner.editor.getPaint().measureText(text)) <= width;
            if (stop || text.length() <= 0) {
                break;
            }
            text = text.substring(0, text.length() - 1);
        }
        // Empty text means nothing fit because the inner width was below zero; the whole hint is
        // then restored.
        if (text.length() <= 0) {
            text = string;
        }
        owner.editor.setHint(text);
    }
}
