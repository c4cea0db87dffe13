package com.evrivo.translation.blocks;

public final class SoundEntry extends Block {
	public String source;
	public int volume;
	public boolean looping;

	/**
	 * Created without text; the second argument is passed on as the type.
	 */
	public SoundEntry(int id, int depth) {
		super(id, null, depth);
	}
}
