package com.evrivo.translation.blocks;

public final class FlagEntry extends Block {
	public boolean flagged = false;

	/**
	 * Starts unflagged.
	 */
	public FlagEntry(int id, int type) {
		super(id, null, type);
	}
}
