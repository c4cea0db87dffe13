/*
 * Handles a pick in a dialog of base forms: closes the dialog, then opens the chosen form's text
 * and type in the word item's translation direction.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;
import com.evrivo.morphology.BaseForm;

import java.util.ArrayList;

final class MorphoItemClickListener implements DialogInterface.OnClickListener {
    final ArrayList morphoItems;
    final DictionaryActivity hostActivity;
    final WordItem item;

    MorphoItemClickListener(DictionaryActivity dictionaryActivity, ArrayList items, WordItem wordItem) {
        this.hostActivity = dictionaryActivity;
        this.morphoItems = items;
        this.item = wordItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which indexes morphoItems directly, so the list must hold BaseForm entries in the
        // dialog's order; any other element type fails the cast.
        DictionaryUtils.openMorphoForm(this.hostActivity, ((BaseForm) this.morphoItems.get(which)).text, this.item.getDirection(), ((BaseForm) this.morphoItems.get(which)).type);
    }
}
