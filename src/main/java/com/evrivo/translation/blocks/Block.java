package com.evrivo.translation.blocks;

/**
 * One piece of an article as the engine builds it; blocks are chained in build order.
 */
public abstract class Block {
    public int styleId, type, offset, length;
    public String text;
    public boolean newParagraph, marked, highlighted, paragraphTitle;
    public Object paragraphData, inputData;
    /**
     * These link the blocks in build order, and are null at either end of the chain.
     */
    public Block prev, next;

    public Block() {
    }

    public Block(int styleId, String text, int type) {
        this.styleId = styleId;
        this.text = text;
        this.type = type;
        // A null text counts as length 0, which is how the text-less entry subclasses are built.
        length = text == null ? 0 : text.length();
    }
}
