/*
 * Text block with splittable and hide-control flags that can be cut. One constructor copies
 * another entry and keeps its text from a given index on.
 */
package com.evrivo.translation.blocks;

public final class SplittableEntry extends Block {
	public boolean splittable, inHideControl;
	
	public SplittableEntry(){
		super();
	}
	
	public SplittableEntry(int id, String txt, int type) {
		super(id, txt, type);
	}

	private SplittableEntry(SplittableEntry src) {
		
		styleId = src.styleId;
		text = src.text;
		type = src.type;
		
		newParagraph = src.newParagraph; marked = src.marked;
		
		paragraphData = src.paragraphData;
		offset = src.offset;
		inputData = src.inputData;
		highlighted = src.highlighted;
	}
	
	// copy that keeps the text from the given position on
	public SplittableEntry(SplittableEntry src, int to ) {
		this( src );
		// The offset moves back by the cut, so offset 10 cut at 4 becomes 6.
		offset = src.offset - to;
	    text = src.text.substring( to );
	}

	
}
