/*
 * Keeps a cursor over a linked chain of blocks and writes span tags to an ArticleOutput, recording
 * whether a style span and a reference span are open. The close methods write their tag without
 * checking those flags, so callers test isOpen and isInRef to keep tags balanced.
 */
package com.evrivo.translation.markup;

import com.evrivo.translation.ArticleOutput;
import com.evrivo.translation.blocks.Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SpanState {

	protected ArticleOutput out;

    private Block entry;

    /**
     * Maps a style id to its opening and closing tag pair; only the opening tag is read here.
     */
    private HashMap spanCache = new HashMap(10);

    private boolean open;
    private boolean inRef;
    private boolean dirty = false;
    
	/**
	 * Written by closeRef; openRef sets it to refCloseTag.
	 */
	private String closeTag = null; // the tag to close a ref
    private String refCloseTag = "";
    private String refOpenTag = "";
    
    private List pending = new ArrayList(); 
    
    public SpanState(ArticleOutput out) {
		this.out  = out;
		inRef = false;
        open = false;

        closeTag = "</span>";
        refOpenTag = "<span shdd-cref>";
        refCloseTag = "</span>";
   }

    void openRef() {
        out.append(refOpenTag);
        closeTag = refCloseTag;
        setInRef(true);
    }

    final void setEntry(Block entry) {
	    this.entry = entry;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    void closeRef() {
        out.append(closeTag);
        setInRef(false);
    }

    public void setInRef(boolean inRef) {
        this.inRef = inRef;
    }

    /**
     * Reads the current entry, so setEntry must come first.
     */
    public boolean isMarked() {
	    return entry.marked;
    }

    public boolean isOpen() {
	    return open;
    }

    public boolean isInRef() {
	    return inRef;
    }

    /**
     * At the tail the cursor stays on the last block and false is returned, so do-while loops end
     * after processing it.
     */
    final boolean nextEntry() {
	    boolean result = entry.next != null;
	    if ( result ) entry = entry.next;
	    return result;
    }

    final Block currentEntry() {
	    return entry;
    }

    final void openSpan() {
		final int styleId = entry.styleId;
		// opening tags are cached per style id
		String[] spanTag = (String[])spanCache.get(styleId);
		if (spanTag == null) {
			StringBuffer openSb = new StringBuffer("<span class=\"S");
            openSb.append(String.valueOf(styleId)).append("\">");
            
            spanTag = new String[] {
                	openSb.toString(),
                	"</span>"
                };
        	spanCache.put(styleId, spanTag);			
		}      						        
        
        out.append(spanTag[0]);    
        setOpen(true);    
    }

    final void closeSpan() {
        out.append("</span>");
	    setOpen(false);
    }
}
