/*
 * Handles a pick in a list dialog: closes the dialog, stores the chosen string as the activity's
 * selectedVariant and hands that string to the activity's variantHandler.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ItemSelectListener implements DialogInterface.OnClickListener {
    final ArrayList items;
    final TranslateStrActivity activity;

    ItemSelectListener(TranslateStrActivity translateStrActivity, ArrayList arrayList) {
        this.activity = translateStrActivity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is used directly as an index into items, so the list must match the dialog's
        // entries in order, and its elements are cast to String.
        this.activity.selectedVariant = (String) this.items.get(which);
        this.activity.variantHandler.handleVariant(this.activity.selectedVariant);
    }
}
