/*
 * Textless block holding an image index plus closing and clickable flags.
 */
package com.evrivo.translation.blocks;

public final class PopupImageEntry extends Block {
	public int imageIndex;
	public boolean closing;
	public boolean clickable;
	public PopupImageEntry(int id, int type) {
		super(id, null, type);
	}
}
