/*
 * Textless block carrying rows, sound index, closing flag, footer, word and caption.
 */
package com.evrivo.translation.blocks;

public final class SoundEntry extends Block {
	public int rows, soundIndex;
	public boolean closing;
	public String footer, word, caption;

	public SoundEntry(int id, int type) {
		super(id, null, type);
	}
}
