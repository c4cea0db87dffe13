/*
 * Clears the controller's open flag whenever the popup is dismissed, by any route.
 */
package com.evrivo.quickaction;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final ActionButtonClickListener parent;

    PopupDismissListener(ActionButtonClickListener parent)
    {
    	this.parent = parent;
    }

    public final void onDismiss()
    {
        parent.controller.open = false;
    }
}
