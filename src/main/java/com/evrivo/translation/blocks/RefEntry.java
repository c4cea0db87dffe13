/*
 * Textless block with a reference target and a closing flag.
 */
package com.evrivo.translation.blocks;

public final class RefEntry extends Block {
	public String target;
	public boolean closing;

	public RefEntry(int id, int type) {
		super(id, null, type);
	}
}
