package com.evrivo.translation.blocks;

public final class StyledEntry extends Block {
	public String font;
	public int color;
	public boolean bold, underline;

	/**
	 * Created without text; the last argument is passed on as the type.
	 */
	public StyledEntry(int id, int depth) {
		super(id, null, depth);
	}
}
