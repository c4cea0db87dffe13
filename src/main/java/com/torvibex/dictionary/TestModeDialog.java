/*
 * Shows a test mode dialog with a news devel checkbox preset from the TEST_MODE_PREFS preferences.
 * The Reset, Save and Cancel listeners each keep this object to reach its context and checkbox.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class TestModeDialog
{
    Context context;
    public TestModeDialog(Context context)
    {
        this.context = context;
    }

    public final void show()
    {
        // With setCancelable(false) and setCanceledOnTouchOutside(false) below, only the three
        // buttons close the dialog.
        android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(context)).setCancelable(false).setTitle("Test mode parameters").setNeutralButton("Reset", new TestModeResetListener(this)).setPositiveButton("Save", new TestModeSaveListener(this)).setNegativeButton("Cancel", new TestModeCancelListener(this));
        view = LayoutInflater.from(context).inflate(R.layout.testmode_dialog, null);
        newsDevelCheckBox = (CheckBox)view.findViewById(R.id.news_devel);
        SharedPreferences sharedpreferences = context.getSharedPreferences("TEST_MODE_PREFS", Context.MODE_PRIVATE);
        // An unset KEY_NEWS_DEVEL shows as unchecked.
        newsDevelCheckBox.setChecked(sharedpreferences.getBoolean("KEY_NEWS_DEVEL", false));
        android.app.AlertDialog alertdialog = builder.setView(view).create();
        alertdialog.setCanceledOnTouchOutside(false);
        alertdialog.show();
    }

    private View view;
    /**
     * Assigned only in show(), and read by the save listener when Save is pressed.
     */
    CheckBox newsDevelCheckBox;
}
