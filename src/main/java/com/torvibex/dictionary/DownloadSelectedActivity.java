/*
 * Lets the user pick which missing bases to download and which storage to put them on, then hands
 * the picked names to DownloadProgressActivity. onCreate shows a radio button for each available
 * StorageType. It adds the words base to the catalog list when the catalog has none. Each entry
 * not yet downloaded becomes a DownloadItem bound to a checkbox. updateTotals, also reached
 * through onStorageChanged, weighs the selected sizes against the chosen storage. onStartClicked
 * checks storage, space and network before startDownload records the storage index and launches
 * the progress screen, and a RESULT_OK result relaunches the app.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivo.core.Language;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.DownloadRecordProvider;
import com.evrivo.core.loadbase.DownloadType;
import com.evrivo.core.loadbase.DownloadUtils;
import com.evrivo.core.loadbase.FileKind;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of the bases to download (the words base and the sound bases not yet in place) and of the
 * storage; the download itself runs in DownloadProgressActivity.
 */
public class DownloadSelectedActivity extends Activity {
    /**
     * updateTotals dereferences this at the end of onCreate, so it must hold a storage by the time
     * onCreate finishes.
     */
    StorageType storageType;
    /**
     * Holds only the bases that are not yet in place, in catalog order. Their selected flags drive
     * selectedSize and startDownload.
     */
    private final ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.download_selected_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        Context app = getApplicationContext();
        // Every storage gets a listener, but unavailable ones are hidden, so only available
        // storages can be tapped.
        for (StorageType type : StorageType.values()) {
            RadioButton radio = type.getRadioButton(this);
            radio.setVisibility(type.isAvailable() ? View.VISIBLE : View.GONE);
            radio.setOnCheckedChangeListener(new StorageSelectListener(this));
        }
        (StorageType.EXTERNAL.isAvailable() ? StorageType.EXTERNAL : StorageType.INTERNAL).getRadioButton(this).setChecked(true);
        // The catalog lists the sound bases only; the words base joins its (live) list here.
        DownloadCatalog catalog = DownloadCatalog.getInstance(app);
        List catalogItems = catalog.getItems();
        // The words base is built from string resources and put at index 0. Long.parseLong throws
        // if the size resource is not a plain number.
        if (catalog.getItemsOfType(DownloadType.WORDS).isEmpty()) {
            com.evrivo.core.loadbase.DownloadItem words = new com.evrivo.core.loadbase.DownloadItem();
            words.fileName = app.getString(R.string.shdd_id_dictionary_part1);
            words.url = app.getString(R.string.shdd_url_dictionary1);
            words.size = Long.parseLong(app.getString(R.string.shdd_id_dictionary_size1));
            words.version = app.getString(R.string.shdd_id_dictionary_version1);
            words.kind = FileKind.PRC;
            words.type = DownloadType.WORDS;
            catalogItems.add(0, words);
        }
        // The first sound entry takes the first sound box and every later one the second. The
        // counter moves even for skipped entries, so an already downloaded first sound base leaves
        // the first box untouched and the next sound base lands in the second.
        int sound = R.id.checkbox_sound_base_first;
        for (Object o : catalogItems) {
            com.evrivo.core.loadbase.DownloadItem entry = (com.evrivo.core.loadbase.DownloadItem) o;
            boolean words = entry.type == DownloadType.WORDS;
            CheckBox box = (CheckBox) findViewById(words ? R.id.checkbox_word_base : sound);
            if (!words) {
                sound = R.id.checkbox_sound_base_second;
            }
            // Entries with no name or already present get no item, and their box keeps the
            // layout's state.
            if (entry.isNameEmpty() || entry.isDownloaded(app)) {
                continue;
            }
            DownloadItem item = new DownloadItem(this, entry);
            items.add(item);
            box.setVisibility(View.VISIBLE);
            box.setTag(item);
            // The words base gets a fixed label. Sound bases get the audio label plus the language
            // from entry.language. Both end with the formatted size.
            box.setText((words ? getString(R.string.shdd_not_base_check_dict) : getString(R.string.download_base_audio_module) + " "
                    + Language.fromCode(entry.language)) + " (" + DownloadUtils.formatSize(entry.size) + ")");
            box.setOnCheckedChangeListener(new ItemCheckChangeListener(this));
            // Only the words base starts checked. Because this runs after the listener is
            // attached, the listener sees the change when the box was unchecked.
            box.setChecked(words);
        }
        // The whole URL text becomes one link span, and ActivityLinkSpan is given the activity and
        // the URL.
        String url = app.getString(R.string.shdd_url_dictionary1);
        SpannableString link = new SpannableString(url);
        link.setSpan(new ActivityLinkSpan(this, url), 0, url.length(), 0);
        ((TextView) findViewById(R.id.btn_pc_download)).setText(link);
        findViewById(R.id.load_base_online_layout_button).setOnClickListener(new DownloadStartClickListener(this));
        // Runs after all items exist and a storage radio has been checked.
        updateTotals();
    }

    /**
     * Adds the sizes of the selected items only. For example, words 40 MB selected and sound 100
     * MB unselected give 40 MB.
     */
    private long selectedSize() {
        long size = 0;
        for (DownloadItem item : items) {
            size += item.selected ? item.size : 0;
        }
        return size;
    }

    /** Size of the chosen bases against the free space of the chosen storage. */
    void updateTotals() {
        long size = selectedSize();
        ((TextView) findViewById(R.id.text_selected_size)).setText(getString(R.string.download_size_of) + " "
                + DownloadUtils.formatSize(size) + " / " + DownloadUtils.formatSize(storageType.getAvailableBytes()));
        // A zero selection disables the button, which matches the early return in onStartClicked.
        findViewById(R.id.load_base_online_layout_button).setEnabled(size > 0);
    }

    void onStorageChanged() {
        updateTotals();
    }

    void onStartClicked() {
        long size = selectedSize();
        if (size == 0) {
            return;
        }
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The checks run in order: any non-INTERNAL storage needs mounted external storage, then
        // the free space must cover the selection, then a network must be connected. The first
        // failure picks the message, and 0 means all passed. For example, INTERNAL with 50 MB free
        // for 80 MB selected gives the space message even without a network.
        int error = storageType != StorageType.INTERNAL && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? R.string.cant_start_download_storage_not_accessible : storageType.getAvailableBytes() < size
                ? R.string.cant_start_download_unsufficient_space : network == null || !network.isConnected()
                ? R.string.cant_start_download_network_unavailable : 0;
        if (error != 0) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        } else if (network.getType() != ConnectivityManager.TYPE_WIFI) {
            new AlertDialog.Builder(this).setMessage(R.string.shdd_not_base_using_mobile)
                    .setPositiveButton(R.string.download_base_proceed, new ConfirmClickListener(this)).show();
        } else {
            startDownload();
        }
    }

    /** Saves the storage of each chosen base (INTERNAL 2, EXTERNAL 1, INTERNAL_SD 3), then starts the download. */
    void startDownload() {
        Context app = getApplicationContext();
        int index = storageType == StorageType.INTERNAL ? 2 : storageType == StorageType.EXTERNAL ? 1 : 3;
        ArrayList<String> names = new ArrayList<String>();
        for (DownloadItem item : items) {
            if (item.selected) {
                // The same index is stored for every selected item, and unselected items are left
                // as they were.
                item.saveSelectedIndex(app, index);
                names.add(item.fileName);
            }
        }
        // The progress screen gets the records DownloadRecordProvider returns for the selected
        // file names under "data", with "proceed" true. Request code 0 brings its result back to
        // onActivityResult.
        startActivityForResult(new Intent(this, DownloadProgressActivity.class).putParcelableArrayListExtra("data",
                (ArrayList) new DownloadRecordProvider(app).filterByNames(names)).putExtra("proceed", true), 0);
    }

    /** The bases are in place: the app starts anew with them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves this screen open as it is.
        if (resultCode == RESULT_OK) {
            new Handler().post(new LaunchRunnable(this, this));
        }
    }
}
