/*
 * Textless block holding font, color, closing and underline settings, set after construction.
 */
package com.evrivo.translation.blocks;

public final class HideBlockEntry extends Block {
	public String font;
	public int color;
	public boolean closing, underline;

	public HideBlockEntry(int id, int type) {
		super(id, null, type);
	}
}
