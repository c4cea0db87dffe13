/*
 * Block holding a token's order, group, token text and closed flag.
 */
package com.evrivo.translation.blocks;

public final class TokenEntry extends Block {
	public int order;
  	public String group;
  	public String tokenText;
  	public boolean closed;

  	public TokenEntry(int id, String txt, int type) {
		super(id, txt, type);
	}

	/**
	 * Builds a one-line debug string of all four fields, starting like order = 2, group = g.
	 */
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("order = ").append(order).append(", group = ").append(group).append(",tokenText = ").append(tokenText).append(", closeFlag = ").append(closed);
		return sb.toString();	
	}
}
