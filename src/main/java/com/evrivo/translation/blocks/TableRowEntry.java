/*
 * Textless block whose only own state is the closing flag.
 */
package com.evrivo.translation.blocks;

public final class TableRowEntry extends Block {
	public boolean closing = false;

	/**
	 * Starts with closing false.
	 */
	public TableRowEntry(int id, int type) {
		super(id, null, type);
	}
}
