/*
 * Textless block carrying a link target and an external flag.
 */
package com.evrivo.translation.blocks;

public final class LinkEntry extends Block {
	public String target;
	public boolean external;

	public LinkEntry(int id, int type) {
		super(id, null, type);
	}
}
