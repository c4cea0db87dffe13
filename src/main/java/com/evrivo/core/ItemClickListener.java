/*
 * Turns a tap on a choice-dialog row into opening that row's word. The dialog is dismissed and the
 * item at the tapped index is translated, so items must share the dialog's row order.
 */
package com.evrivo.core;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

final class ItemClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final Dictionary dictionary;
    final ArrayList items;

    ItemClickListener(Activity activity, Dictionary dictionary, ArrayList items) {
        this.activity = activity;
        this.dictionary = dictionary;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	TranslationDialogs.openTranslation(activity, dictionary, (String) items.get(which));
    }


}
