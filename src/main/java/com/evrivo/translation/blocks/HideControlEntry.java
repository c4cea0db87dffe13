package com.evrivo.translation.blocks;

public final class HideControlEntry extends Block {
	
	public int depth;
	public boolean closing;
	public String label;
	/**
	 * Number names the hb element and is passed to SwitchBlock; the stored block state is read at
	 * number - 1.
	 */
	public int number;
	
	/**
	 * The depth field is not set here (it stays 0); the type goes to Block.
	 */
	public HideControlEntry(int id, int type){
		super(id, null, type);
	}
}
