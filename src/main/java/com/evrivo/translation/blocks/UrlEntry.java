package com.evrivo.translation.blocks;

public final class UrlEntry extends Block {
	public String url;
	public String title;
	public String host;
	public boolean visited;

	/**
	 * Created without text; the second argument is passed on as the type.
	 */
	public UrlEntry(int id, int depth) {
		super(id, null, depth);
	}
}
