/*
 * Textless block with its own text string and a closing flag.
 */
package com.evrivo.translation.blocks;

public final class UrlEntry extends Block {
	public String text;
	public boolean closing;

	public UrlEntry(int id, int type) {
		super(id, null, type);
	}
}
