package com.evrivo.translation.blocks;

public final class HeadingEntry extends ParagraphEntry {
	public String anchor;
	public boolean closing;
	public int level, order;

	/**
	 * Reuses every ParagraphEntry field and adds an anchor.
	 */
	public HeadingEntry(int id, int depth) {
		super(id, depth);
	}
}
