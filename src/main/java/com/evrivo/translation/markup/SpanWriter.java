/*
 * SpanState that also wraps the reference spans of highlighted entries in a shdd-hl span, opened
 * inside the reference and closed before it.
 */
package com.evrivo.translation.markup;

import com.evrivo.translation.ArticleOutput;

public final class SpanWriter extends SpanState {

	public SpanWriter(ArticleOutput out) {
		super(out);		
	}
	
	@Override
	final void openRef() {
		super.openRef();
		if (currentEntry().highlighted)
			out.append("<span shdd-hl>");		
	}
	
	@Override
	final void closeRef() {
		if (currentEntry().highlighted) out.append("</span>");
		super.closeRef();
	}
}
