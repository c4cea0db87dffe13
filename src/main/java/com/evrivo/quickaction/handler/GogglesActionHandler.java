package com.evrivo.quickaction.handler;

import android.app.Activity;

import com.evrivo.quickaction.ActionItem;

/**
 * Picture search input; no picture search app can be reached, so it is never enabled.
 */
public final class GogglesActionHandler extends ActionHandler {
    final Activity activity;

    public GogglesActionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isEnabled() {
        // Always false, which keeps this handler out of the popup.
        return false;
    }

    @Override
    public final void handle(ActionItem item) {
        // Passes the item on; this needs the listener to be set.
        listener.onItemSelected(item);
    }
}
