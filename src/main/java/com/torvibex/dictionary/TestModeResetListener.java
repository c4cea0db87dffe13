/*
 * Reset button handler: it clears every key in TEST_MODE_PREFS and then dismisses the dialog, so
 * KEY_NEWS_DEVEL reads as false the next time the dialog opens.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class TestModeResetListener
    implements android.content.DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SharedPreferences sharedpreferences = dialog.context.getSharedPreferences("TEST_MODE_PREFS", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared prefs are stored before the dialog closes.
        editor.commit();
        dialoginterface.dismiss();
    }

    final TestModeDialog dialog;

    TestModeResetListener(TestModeDialog testmodedialog)
    {
        super();
        dialog = testmodedialog;
    }
}
