/*
 * Click handler that opens its stored word link from the translate activity through
 * DictionaryUtils.openWordLink, whatever view was clicked.
 */
package com.torvibex.dictionary;

import android.view.View;

import com.evrivo.core.DictionaryUtils;

import de.langenscheidt.franzoesisch.woerterbuch.WordLink;

final class WordEntryClickListener
	implements android.view.View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        DictionaryUtils.openWordLink(activity, word);
    }

	final TranslateActivity activity;
	/**
	 * Fixed at construction, so each link needs its own listener instance.
	 */
	final WordLink word;

	WordEntryClickListener(TranslateActivity translateactivity, WordLink link)
	{
		super();
		activity = translateactivity;
		word = link;
	}
}
