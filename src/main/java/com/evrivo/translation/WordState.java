package com.evrivo.translation;

import com.evrivo.core.WordItem;

/**
 * Holds one history entry; scrollY starts at 0 and flagged starts as null.
 */
public final class WordState {
	public final WordItem item;
	public String label;
	public int scrollY;
	public Boolean flagged;
	public String note;

	public WordState(WordItem item) {
		this.item = item;
		this.scrollY = 0;
	}
}
