package com.evrivo.quickaction.handler;

import com.evrivo.quickaction.ActionItem;
import com.evrivo.quickaction.ActionItemListener;

/**
 * Runs the action of a quick action item; disabled handlers are left out of the popup.
 */
public abstract class ActionHandler {

    /**
     * Must be set before handle() is called by any handler that uses it.
     */
    protected ActionItemListener listener;

    public void setListener(ActionItemListener listener) {
        this.listener = listener;
    }

    public abstract boolean isEnabled();

    public abstract void handle(ActionItem item);
}
