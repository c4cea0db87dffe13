package com.evrivo.translation.blocks;

public class ParagraphEntry extends Block {
	public int indentLevel;
	public int spacingBefore, spacingAfter;
	public boolean indented;
	public String alignment;
	public int lineCount;

	/**
	 * Also the base of HeadingEntry, which inherits all of these fields.
	 */
	public ParagraphEntry(int id, int depth) {
		super(id, null, depth);
	}

}
