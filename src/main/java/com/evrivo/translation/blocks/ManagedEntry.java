/*
 * Immutable SWITCH block built from raw integer fields. A nonzero enabled or active value becomes
 * true, and unknown type or thematic codes are logged and replaced.
 */
package com.evrivo.translation.blocks;

import android.util.Log;

public final class ManagedEntry extends Block {

	public final boolean enabled;
	public final String name;
	public final boolean active;
	public final int managedType;
	public final int thematicArea;
	public final int sortOrder;

	public ManagedEntry(int id, int enabled, int active, int managedType, String name, int thematic, int sortOrder) {
		super(id, null, BlockType.SWITCH);
		this.enabled = enabled != 0;
		this.active = active != 0;
		this.name = name;

		switch(managedType) {
			case 0:
			case 1:
				this.managedType = managedType;
				break;
			// Any type other than 0 or 1 becomes 1, so 5 gives 1.
			default:
				Log.w(getClass().getName(), "Unknown switch managed type: " + managedType);
				this.managedType = 1;
		}

		switch(thematic) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				this.thematicArea = thematic;
				break;
			// Thematic codes outside 0 to 9 become 0, so 12 gives 0.
			default:
				Log.w(getClass().getName(), "Unknown switch thematic: " + thematic);
				this.thematicArea = 0;
				break;
		}

		this.sortOrder = sortOrder;
	}
}
