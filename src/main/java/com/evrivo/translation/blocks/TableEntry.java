/*
 * Textless block with url, title, host and a closing flag.
 */
package com.evrivo.translation.blocks;

public final class TableEntry extends Block {
	public String url;
	public String title;
	public String host;
	public boolean closing;

	public TableEntry(int id, int type) {
		super(id, null, type);
	}
}
