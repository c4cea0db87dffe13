/*
 * Cancel button handler for the test mode dialog; it only dismisses the dialog and leaves stored
 * test settings untouched.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class TestModeCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final TestModeDialog dialog;

    TestModeCancelListener(TestModeDialog testmodedialog)
    {
        super();
        dialog = testmodedialog;
    }
}
