/*
 * Click handler bound to one word link; on any click it opens that link from the translate
 * activity through DictionaryUtils.openWordLink.
 */
package com.torvibex.dictionary;

import android.view.View;

import com.evrivo.core.DictionaryUtils;

import de.langenscheidt.franzoesisch.woerterbuch.WordLink;

final class WordEntryAltClickListener
	implements android.view.View.OnClickListener
{

	final TranslateActivity activity;
	final WordLink word;

	WordEntryAltClickListener(TranslateActivity translateactivity, WordLink link)
	{
		super();
		activity = translateactivity;
		word = link;
	}

	@Override
	public final void onClick(View view)
	{
		DictionaryUtils.openWordLink(activity, word);
	}
}
