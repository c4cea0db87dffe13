/*
 * Search task that forwards execute and executeAt to an optional ActionListener and does nothing
 * while no listener is set.
 */
package com.evrivo.core.search;

import com.evrivo.core.ActionListener;

public final class WordSearch extends SearchTask {

	private ActionListener listener;

	public WordSearch(String query, SearchType searchType, int option) {
		super(query, searchType, option);
	}

	public final void execute() {
		if (listener != null) {
			listener.onAction();
		}
	}

	@Override
	public final void executeAt(int position) {
		if (listener != null) {
			listener.onActionIndex(position);
		}
	}

	/**
	 * The listener may be set at any time after construction, and a later call replaces it.
	 */
	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public final void cancel() {
		if (listener != null) {
			ActionListener current = listener;
		}
	}

	@Override
	public final void reset() {
		if (listener != null) {
			ActionListener current = listener;
		}
	}
}
