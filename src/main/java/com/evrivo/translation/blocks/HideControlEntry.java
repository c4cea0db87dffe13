package com.evrivo.translation.blocks;

public final class HideControlEntry extends Block {
	
	public int depth;
	public boolean ordered;
	public String label;
	public int number;
	
	/**
	 * This depth field shadows the value passed to Block and stays 0.
	 */
	public HideControlEntry(int id, int depth){
		super(id, null, depth);
	}
}
