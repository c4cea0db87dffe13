/*
 * Reacts to each edit of the activity's search field. The exact text *#testmode# opens the test
 * mode dialog and empties the field. Any other text shows or hides the field's clear icon, may let
 * the current dictionary switch translation direction based on the typed text, and then runs a
 * search.
 */
package com.torvibex.dictionary;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.evrivo.core.Dictionary;

final class DictionaryTextWatcher implements TextWatcher
{
	DictionaryTextWatcher(DictionaryActivity dictionaryactivity)
	{
		super();
		activity = dictionaryactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		String s = editable.toString();
		boolean switched = false;
		boolean testMode = false;

		// Only an exact match counts; the code with spaces or other characters around it is
		// searched like normal text.
		if("*#testmode#".equals(s))
		{
			(new TestModeDialog(activity)).show();
			testMode = true;
		}

		if(testMode == true)
		{
			// Setting the text fires this watcher again with empty text, which takes the else
			// branch and searches for the empty string.
			activity.searchField.setText("");
		} else
		{
			if(s.length() == 0)
			{
				// Index 2 is the right-hand drawable; it is removed only when present, so repeated
				// empty edits leave the field alone.
				if(activity.searchField.getCompoundDrawables()[2] != null)
					activity.searchField.setCompoundDrawables(null, null, null, null);
			} else
			if(activity.searchField.getCompoundDrawables()[2] == null)
			{
				activity.searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_notification_clear_all, 0);
			}
			Dictionary dictionary = activity.getCurrentDictionary();
			// Blank or whitespace-only text never asks the dictionary to switch direction, though
			// the untrimmed text is still searched below.
			if(s.trim().length() > 0)
			{
				switched = dictionary.switchDirection(s.trim());
				if(switched)
					activity.switchDirection(dictionary.getDirection(), false);
			}
			Log.e("shdd", (new StringBuilder("DA: afterTextChanged: dict.switchDirection: ")).append(switched).append("; ").append(s).append("; ").append("getAlphabetTypeByText: ").append(dictionary.getAlphabetTypeByText(s)).toString());
			activity.search(s);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	final DictionaryActivity activity;
}
