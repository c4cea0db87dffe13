package com.evrivo.translation.blocks;

public final class SoundEntry extends Block {
	public int rows, columns;
	public boolean closing;
	public String footer, header, caption;

	/**
	 * Created without text; the second argument is passed on as the type.
	 */
	public SoundEntry(int id, int type) {
		super(id, null, type);
	}
}
