/*
 * Textless block with label, placeholder, value, hint, step and maxLength fields; step starts at
 * 0.
 */
package com.evrivo.translation.blocks;

public final class ParagraphEntry extends Block {
	public String label;
	public String placeholder;
	public String value;
	public String hint;
	public boolean closing;
	public int step = 0, maxLength;

	public ParagraphEntry(int id, int type) {
		super(id, null, type);
	}
}
