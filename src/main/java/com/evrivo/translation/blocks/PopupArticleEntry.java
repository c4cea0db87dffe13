package com.evrivo.translation.blocks;

public final class PopupArticleEntry extends WordLinkEntry {
	public String anchor;
	public boolean closing;
	/**
	 * Level becomes the link path and order the id; the link carries self=true.
	 */
	public int level, order;

	/**
	 * Reuses every WordLinkEntry field and adds an anchor.
	 */
	public PopupArticleEntry(int id, int type) {
		super(id, type);
	}
}
