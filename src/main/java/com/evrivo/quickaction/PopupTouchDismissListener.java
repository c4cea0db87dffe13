/*
 * Closes the popup on a touch outside it and consumes that event. Any other touch returns false,
 * so the window handles it normally.
 */
package com.evrivo.quickaction;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener
{
    final BasePopup popup;

    PopupTouchDismissListener(BasePopup popup)
    {
    	this.popup = popup;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
        	popup.popupWindow.dismiss();
            return true;
        }

        return false;
    }
}
