/*
 * Asks for the soft keyboard for the find editor again; FindController posts this task 200 ms
 * after each show.
 */
package com.torvibex.dictionary;

final class ShowKeyboardTask implements Runnable {
    final FindController owner;

    ShowKeyboardTask(FindController findController) {
        this.owner = findController;
    }

    @Override
    public final void run() {
        this.owner.inputMethod.showSoftInput(this.owner.editor, 0);
    }
}
