/*
 * Looks up a translation of the share activity's search text off the UI thread while a progress
 * dialog shows. onPreExecute opens the dialog. doInBackground waits half a second and then builds
 * the translation. onPostExecute closes the dialog, stores the words in activity.results and picks
 * one view: not found, base-form choices, tokens or the article.
 */
package com.torvibex.dictionary;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.evrivo.core.TranslationDialogs;
import com.evrivo.core.TranslationResult;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.List;

final class ShareTranslateTask extends AsyncTask
{

	final ShareTranslateActivity activity;

	ShareTranslateTask(ShareTranslateActivity shareactivity)
	{
		super();
		activity = shareactivity;
	}

	private TranslationResult lookupTranslation()
	{
		try
		{
			// An interrupted or failed sleep is ignored and the lookup still runs.
			Thread.sleep(500L);
		}
		catch(Exception exception) {}
		return TranslationDialogs.buildTranslation(activity.dictionary, activity.searchText);
	}

	@Override
	protected final Object doInBackground(Object params[])
	{
		return lookupTranslation();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		TranslationResult translationresult = (TranslationResult)result;
		super.onPostExecute(translationresult);
		activity.dismissDialog(activity.progressDialog);
		List list;
		// A null result stores an empty list, so results is never null after this.
		if(translationresult == null)
			list = new ArrayList();
		else
			list = translationresult.words;
		activity.results = list;
		if((translationresult == null) || translationresult.words.isEmpty())
			activity.showNotFound();
		else
		if(translationresult.info.containsKey("info_key_base_forms"))
			activity.showChoices();
		else
		if(translationresult.info.containsKey("info_key_multiple_tokens"))
			activity.showTokens();
		else
			activity.showArticle();
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.shdd_direction_weit_title));
	}
}
