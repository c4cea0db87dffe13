/*
 * Save button handler. It stores the checkbox state under KEY_NEWS_DEVEL, calls AdsManager's
 * wipePushRegisterId when the box is checked, then dismisses the dialog.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torvibex.component.news.AdsManager;

final class TestModeSaveListener
    implements android.content.DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SharedPreferences sharedpreferences = dialog.context.getSharedPreferences("TEST_MODE_PREFS", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("KEY_NEWS_DEVEL", dialog.newsDevelCheckBox.isChecked());
        editor.commit();
        // The register id is wiped on every save with the box checked, even if it was already
        // checked before.
        if(dialog.newsDevelCheckBox.isChecked())
            AdsManager.getInstance().wipePushRegisterId(dialog.context);
        dialoginterface.dismiss();
    }

    final TestModeDialog dialog;

    TestModeSaveListener(TestModeDialog testmodedialog)
    {
        super();
        dialog = testmodedialog;
    }
}
