/*
 * Closes the dialog whenever it is cancelled, by dismissing it.
 */
package com.evrivo.core;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
