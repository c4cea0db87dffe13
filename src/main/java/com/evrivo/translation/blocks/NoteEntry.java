package com.evrivo.translation.blocks;

public final class NoteEntry extends Block {
	public String text;
	public boolean hidden;

	public NoteEntry(int id, int type) {
		super(id, null, type);
	}
}
