package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.evrivo.core.StoragePaths;
import com.evrivo.core.ThemeUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;

/**
 * "No dictionary base" screen. States: 3 choose, 2 download info, 4 copy-from-computer info, 1 left.
 * Ends with RESULT_OK once the base copied to the storage is picked up.
 */
public class LoadBase extends Activity implements Runnable {
    /**
     * The screen starts in state 3, choose.
     */
    int state = 3;
    TextView infoText;
    CharSequence infoMessage;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.load_base_main);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        infoText = (TextView) findViewById(R.id.load_base_text);
        infoMessage = getString(R.string.shdd_not_base_text_ota_top) + "\n\n" + getString(R.string.shdd_not_base_text_ota_bottom);
        findViewById(R.id.ButtonOTA).setOnClickListener(new LoadBaseFirstClickListener(this));
        findViewById(R.id.ButtonPC).setOnClickListener(new LoadBaseSecondClickListener(this));
        // Called directly so the buttons are labelled at once, without waiting for a post.
        run();
    }

    /** Labels the two buttons for the current state. */
    public void run() {
        ((Button) findViewById(R.id.ButtonOTA)).setText(state == 2 ? R.string.shdd_not_base_cancel : R.string.shdd_not_base_button_ota);
        ((Button) findViewById(R.id.ButtonPC)).setText(state == 3 ? R.string.shdd_not_base_button_pc : R.string.shdd_not_base_next);
    }

    /** Called before a state change: the labels follow once the listener has set the new state. */
    void updateButtons() {
        // The post delays run until the listener has returned and set the new state.
        handler.post(this);
    }

    /** The second button was tapped: a card inserted meanwhile is seen. */
    void onActionButton() {
        StoragePaths.scan();
    }

    void openDownload() {
        startActivity(new Intent(this, DownloadSelectedActivity.class));
    }

    /** Picks up the base copied into the bases folder, with the wait dialog shown for a second at least. */
    void loadFromStorage() {
        // With no dictionary file at the expected path, dialog 2 is shown instead.
        if (!new File(LaunchApplication.getDictionaryFilePath()).isFile()) {
            showDialog(2);
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.shdd_not_base_install));
        // Back cannot dismiss the wait dialog while the base is being picked up.
        dialog.setCancelable(false);
        handler.post(new MinDelayRunnable(this, dialog, handler));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once; dialog 4 asks first.
        showDialog(4);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog of this screen has the same title.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.shdd_not_base_dialog_title);
        switch (id) {
            case 2:
                return builder.setMessage(R.string.shdd_not_base_file_on_sdcard_not_found)
                        .setPositiveButton(R.string.shdd_not_base_ok, new RemoveDialogsListener(this)).create();
            case 3:
                return builder.setMessage(R.string.shdd_not_base_sdcard_not_found)
                        .setPositiveButton(R.string.shdd_not_base_ok, new RemoveDialogListener(this)).create();
            case 4:
                // A null listener makes cancel just close the dialog.
                return builder.setMessage(R.string.need_download_base_before_continue).setPositiveButton(R.string.shdd_not_base_stop,
                        new ExitBaseListener(this)).setNegativeButton(R.string.shdd_not_base_cancel, null).create();
        }
        return null;
    }
}
