/*
 * Base for writers that turn article lists into markup over a LinkedNodeList; setSink swaps the
 * list and flush clears it when one is set.
 */
package com.evrivo.translation.markup;

import com.evrivo.translation.LinkedNodeList;

import java.util.List;

public abstract class MarkupWriter {
	protected LinkedNodeList sink;

	public MarkupWriter(LinkedNodeList txt) {
		this.sink = txt;
	}

	public abstract void begin();

	public final void setSink(LinkedNodeList buffer) {
		sink = buffer;
	}

	public abstract void write(List articles);

	public abstract void finish();

	public void flush() {
		if (sink != null) sink.clear(); 
	}

}
