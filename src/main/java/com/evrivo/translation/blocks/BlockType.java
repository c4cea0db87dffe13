/*
 * Integer codes for the kinds of article blocks. BlockWriter compares each block's type field with
 * these values to choose the HTML it writes.
 */
package com.evrivo.translation.blocks;

/**
 * Kinds of article blocks (Java-side values only).
 */
public final class BlockType {
    public static final int TEXT = 0, PHONETIC = 1, LINK = 2, URL = 3, INFO = 4, POPUP_ARTICLE = 5, POPUP_IMAGE = 6,
            UI_ELEMENT = 7, HIDE_BLOCK = 8, HIDE_CONTROL = 9, IMAGE = 10, LABEL = 11, PARAGRAPH = 12, SOUND = 13,
            TABLE = 14, TABLE_COL = 15, TABLE_ROW = 16, TEST = 17, TEST_INPUT = 18, TEST_TOKEN = 19, SWITCH = 20,
            TOGGLE = 21;

    private BlockType() {
    }
}
