/*
 * TOGGLE block whose toggled flag is true for any nonzero state.
 */
package com.evrivo.translation.blocks;

public final class ToggleEntry extends Block {
	public final boolean toggled;

	public ToggleEntry(int id, int state) {
		super(id, null, BlockType.TOGGLE);
		toggled = state != 0;
	}
}
