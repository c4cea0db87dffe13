/*
 * Appends Token items to a list and carries a separate index that callers get and set freely.
 */
package com.evrivo.translation;

import com.evrivo.translation.markup.Token;

import java.util.ArrayList;
import java.util.List;

public final class TokenList {
	private List items = new ArrayList(3);
	private int index;

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int value) {
		index = value;
	}

	public final void add(Token item) {
		this.items.add(item);
	}
}
