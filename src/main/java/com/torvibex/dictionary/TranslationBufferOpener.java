/*
 * Looks up the clipboard word when run, but only if the intent's from_translation extra equals
 * TranslationSource.BUFFER. A missing or different extra does nothing.
 */
package com.torvibex.dictionary;

import android.content.Intent;

import com.evrivo.core.ClipboardWords;

final class TranslationBufferOpener implements Runnable
{
	final EvriVoTabActivity activity;
	final Intent intent;

	TranslationBufferOpener(EvriVoTabActivity slovoedtabactivity, Intent intent)
	{
		super();
		activity = slovoedtabactivity;
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		if(TranslationSource.BUFFER.equals(intent.getSerializableExtra("from_translation")))
			ClipboardWords.lookupClipboardWord(activity, activity.appServices, true);
	}
}
