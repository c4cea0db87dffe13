/*
 * Base for a search request holding the query, search type and an option value; subclasses define
 * how it runs, runs at a position, cancels and resets.
 */
package com.evrivo.core.search;

public abstract class SearchTask {

	public String query;
	public SearchType searchType;
	public int option;

	public SearchTask(String query, SearchType searchType, int option) {
		this.query = query;
		this.searchType = searchType;
		this.option = option;
	}
	public abstract void execute();

	public abstract void executeAt(int position);

	public abstract void cancel();

	public abstract void reset();
}
