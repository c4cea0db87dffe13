/*
 * Opens the morphological forms for the translation's selected item. When canShowMorphoInline
 * allows it, this goes through DictionaryUtils.openMorphoForms with a MORPHO mode bundle.
 * Otherwise the word is stored in AppSettings and MorphoFormsActivity is started.
 */
package com.torvibex.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrivo.core.AppSettings;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;

final class TranslateMorphoClickListener
	implements android.view.View.OnClickListener
{

	TranslateMorphoClickListener(TranslateActivity translateactivity)
	{
		super();
		activity = translateactivity;
	}

	@Override
	public final void onClick(View view)
	{
		if(activity.canShowMorphoInline())
		{
			// The current headwords are pushed before opening and the selected word's entry after,
			// so history holds both in that order.
			activity.controller.getHistory().push(activity.headwords);
			WordItem worditem = activity.translation.getSelectedItem();
			Bundle bundle = new Bundle();
			bundle.putSerializable("mode", ContentMode.MORPHO);
			// The selected item goes into the bundle under "restore" with the mode set to MORPHO.
			bundle.putSerializable("restore", worditem);
			DictionaryUtils.openMorphoForms(activity, worditem.getText(), activity.headwords, activity.wordClasses, bundle, true);
			activity.controller.getHistory().push(worditem.getHistoryEntry());
		} else
		{
			AppSettings.setSelectedWord(activity.translation.getSelectedItem());
			activity.startActivity(new Intent(activity, MorphoFormsActivity.class));
		}
	}

	final TranslateActivity activity;
}
