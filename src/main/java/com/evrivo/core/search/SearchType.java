/*
 * Search modes, each with the string value used to look it up. fromValue matches that value
 * exactly and throws IllegalStateException when nothing matches, including for null.
 */
package com.evrivo.core.search;

public enum SearchType {
	DEFAULT ("default"), FULL_TEXT("fts"), WILL_CARD("wildcard"), SPELLING("spelling"), ANAGRAM("anagram"), FUZZY("fuzzy"), VOICE("voice"), GOOGLES("goolges"), PENREADER("penreader"), ALL_SEARCH("all_search"), ALL_INPUT("all_input");

	public final String value;

	private SearchType(String value) {
		this.value = value;
	}

	public static SearchType fromValue(String value) {
		for (SearchType t : SearchType.values()) {
			if (t.value.equals(value)) {
				return t;
			}
		}
		throw new IllegalStateException();
	}
}
