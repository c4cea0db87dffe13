/*
 * Named anchor block. BlockWriter writes its name only when closing is false.
 */
package com.evrivo.translation.blocks;

public final class LabelEntry extends Block {
	public String name;
	public int volume;
	public boolean closing;

	public LabelEntry(int id, int type) {
		super(id, null, type);
	}
}
