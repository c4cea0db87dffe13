/*
 * Confirmation dialog handler for the favorites screen, built either to clear every favorite or to
 * remove one word item. On the positive button it changes the favorites store and then updates the
 * screen by hiding the clear button and refreshing the list.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.view.View;

import com.evrivo.core.WordItem;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class FavoriteRemoveListener
implements DialogInterface.OnClickListener {
    /**
     * The item is read only when clearAll is false, so a clear-all listener may be built with any
     * item.
     */
    FavoriteRemoveListener(FavoritesActivity activity, boolean clearAll, WordItem item) {
        this.activity = activity;
        this.clearAll = clearAll;
        this.item = item;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Only the positive button changes anything. The dialog is dismissed
        // for every button.
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE: {
                if(clearAll) {
                    // The list is refreshed and the clear button hidden only when
                    // clear() reports success.
                    if(activity.favorites.clear()) {
                        activity.refreshList();
                        activity.findViewById(R.id.clear_button).setVisibility(View.GONE);
                    }
                }
                else {
                    // After one item is removed, the screen changes only when no favorites are
                    // left; otherwise the list and the clear button stay as they were.
                    activity.favorites.remove(item);
                    if(activity.favorites.count() <= 0) {
                        activity.findViewById(R.id.clear_button).setVisibility(View.GONE);
                        activity.refreshList();
                    }
                }
                break;
            }
        }
    }

    private final FavoritesActivity activity;
    private final boolean clearAll;
    private final WordItem item;
}
