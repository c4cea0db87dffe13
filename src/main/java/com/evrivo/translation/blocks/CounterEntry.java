package com.evrivo.translation.blocks;

public final class CounterEntry extends Block {
	public int count;
	public boolean visible;
	public boolean clickable;
	/**
	 * Created without text; the second argument is passed on as the type.
	 */
	public CounterEntry(int id, int depth) {
		super(id, null, depth);
	}
}
