/*
 * Block with a choice index and a selected flag, set after construction.
 */
package com.evrivo.translation.blocks;

public final class ChoiceEntry extends Block {
	
	public int choiceIndex;
	public boolean selected;
	public ChoiceEntry(int id, String txt, int type) {
		super(id, txt, type);
	}

}
