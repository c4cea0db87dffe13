package com.evrivo.quickaction.handler;

import com.evrivo.quickaction.ActionItem;

/**
 * Passes a chosen search mode to the listener.
 */
public final class SearchActionHandler extends ActionHandler {

    @Override
    public final boolean isEnabled() {
        // Always offered; the listener must be set before a mode is chosen.
        return true;
    }

    @Override
    public final void handle(ActionItem item) {
        listener.onItemSelected(item);
    }
}
