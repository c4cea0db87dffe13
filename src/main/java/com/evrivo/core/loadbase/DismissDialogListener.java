/*
 * Dialog button handler that dismisses its dialog regardless of which button fired it.
 */
package com.evrivo.core.loadbase;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
