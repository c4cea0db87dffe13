/*
 * Key listener for popup content that consumes no key, leaving every event to default handling.
 */
package com.evrivo.quickaction;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener
{
    final BasePopup popup;

    PopupKeyListener(BasePopup popup)
    {
    	this.popup = popup;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        return false;
    }
}
