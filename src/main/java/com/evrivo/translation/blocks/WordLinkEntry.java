package com.evrivo.translation.blocks;

public class WordLinkEntry extends Block {
	public int listIndex;
	public int wordIndex, spacingAfter;
	/**
	 * For a LINK block, a set flag makes BlockWriter write the closing /a tag instead of the link.
	 */
	public boolean indented;
	public String word;
	public int lineCount;

	/**
	 * Also the base of PopupArticleEntry, which inherits all of these fields.
	 */
	public WordLinkEntry(int id, int type) {
		super(id, null, type);
	}

}
