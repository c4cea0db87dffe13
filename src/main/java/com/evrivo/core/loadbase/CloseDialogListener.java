/*
 * Dialog button handler that closes its dialog whichever button was pressed.
 */
package com.evrivo.core.loadbase;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
