package com.evrivo.translation.blocks;

public final class TableRowEntry extends Block {
	public boolean flagged = false;

	/**
	 * Starts unflagged.
	 */
	public TableRowEntry(int id, int type) {
		super(id, null, type);
	}
}
