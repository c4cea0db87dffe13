/*
 * Textless block holding size, duration, path, position, MIME type, bitrate, text labels and a
 * thumbnail; both offsets start at 0.
 */
package com.evrivo.translation.blocks;

public final class TableColEntry extends Block {
	public String source;
	
	public int width, height, duration;
	public String path;
	public int position;
	public String mimeType;
	public int bitrate;
	
	public String label, description, credits;
	public String thumbnail;
	public int startOffset = 0;
	public int endOffset = 0;
	public boolean closing;

	public TableColEntry(int id, int type) {
		super(id, null, type);
	}
}
