/*
 * Resources subclass that works out some string ids at run time and leaves the rest to the
 * packaged resources. Brand strings and the bases directory come from the brand configuration.
 * Dictionary, sound and morphology ids are read from sections of the current dictionary info, and
 * the dictionary ids choose the demo or the full section. Any other id, and any dictionary id
 * while no dictionary info is loaded, falls back to the packaged string.
 */
package com.torvibex.dictionary;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.evrivo.core.DictionaryManager;

import de.langenscheidt.franzoesisch.woerterbuch.BrandConfig;
import de.langenscheidt.franzoesisch.woerterbuch.R;

// Resolves product-specific strings from the brand configuration and the loaded dictionary info.
final class DynamicStringResources extends Resources {
    /**
     * Passes the asset manager, metrics and configuration straight to the base class. No extra
     * state is kept, so each lookup reads the brand and dictionary info again.
     */
    public DynamicStringResources(final AssetManager assetManager, final DisplayMetrics displayMetrics, final Configuration configuration) {
        super(assetManager, displayMetrics, configuration);
    }

    @Override
    public final String getString(final int id) {
        String value = null;
        // These four ids are tested before the dictionary info check, so they resolve even when no
        // dictionary info is loaded.
        if(id == R.string.shdd_brand_dictionary) {
            value = BrandConfig.getInstance().getBrandName();
        }
        else if(id == R.string.shdd_about_name) {
            // Calls this same method, so the about name follows whatever app_name resolves to, for
            // example the dictionary title once the info is loaded.
            value = getString(R.string.app_name);
        }
        else if(id == R.string.shdd_about_web_text1) {
            value = BrandConfig.getInstance().getAboutWebText();
        }
        else if(id == R.string.sdcard_bases_dir) {
            value = BrandConfig.getInstance().getBasesDir();
            // When the brand sets no bases directory, the application's files path is used
            // instead.
            if(value == null) {
                value = DictionaryManager.getAppFilesPath(LaunchApplication.instance.getApplicationContext());
            }
        }
        else if(LaunchApplication.getDictionaryInfo() == null) {
            value = super.getString(id);
        }
        else if(id == R.string.app_name) {
            // The title is built from the dictionary info, with a single space passed as the
            // argument.
            value = LaunchApplication.getDictionaryInfo().getTitle(" ");
        }
        else if(id == R.string.shdd_id_dictionary_part1) {
            // Demo mode reads the demo_dict section and full mode reads dict; the url, size,
            // version and both language ids below make the same choice.
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("prc_id");
        }
        else if(id == R.string.shdd_url_dictionary1) {
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("url");
        }
        else if(id == R.string.shdd_id_dictionary_size1) {
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("size");
        }
        else if(id == R.string.shdd_id_dictionary_version1) {
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("version");
        }
        else if(id == R.string.shdd_language_dictionary1) {
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("from_lang");
        }
        else if(id == R.string.shdd_language_dictionary2) {
            value = LaunchApplication.getDictionaryInfo().getSection(LaunchApplication.isDemo() ? "demo_dict" : "dict").optString("to_lang");
        }
        else if(id == R.string.shdd_id_sound_part1 && LaunchApplication.getDictionaryInfo().hasSection("sound_1")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_1").optString("prc_id");
        }
        else if(id == R.string.shdd_url_sound1 && LaunchApplication.getDictionaryInfo().hasSection("sound_1")) {
            // Sound URLs come from the amazon_url key, while the dictionary URL uses url.
            value = LaunchApplication.getDictionaryInfo().getSection("sound_1").optString("amazon_url");
        }
        else if(id == R.string.shdd_id_sound_size1 && LaunchApplication.getDictionaryInfo().hasSection("sound_1")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_1").optString("size");
        }
        else if(id == R.string.shdd_id_sound_version1 && LaunchApplication.getDictionaryInfo().hasSection("sound_1")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_1").optString("version");
        }
        else if(id == R.string.shdd_sound_language1 && LaunchApplication.getDictionaryInfo().hasSection("sound_1")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_1").optString("lang");
        }
        else if(id == R.string.shdd_id_sound_part2 && LaunchApplication.getDictionaryInfo().hasSection("sound_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_2").optString("prc_id");
        }
        else if(id == R.string.shdd_url_sound2 && LaunchApplication.getDictionaryInfo().hasSection("sound_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_2").optString("amazon_url");
        }
        else if(id == R.string.shdd_id_sound_size2 && LaunchApplication.getDictionaryInfo().hasSection("sound_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_2").optString("size");
        }
        else if(id == R.string.shdd_id_sound_version2 && LaunchApplication.getDictionaryInfo().hasSection("sound_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_2").optString("version");
        }
        else if(id == R.string.shdd_sound_language2 && LaunchApplication.getDictionaryInfo().hasSection("sound_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("sound_2").optString("lang");
        }
        else if(id == R.string.shdd_morph_id1 && LaunchApplication.getDictionaryInfo().hasSection("morpho_1")) {
            // Morphology ids read sdc_id rather than prc_id.
            value = LaunchApplication.getDictionaryInfo().getSection("morpho_1").optString("sdc_id");
        }
        else if(id == R.string.shdd_morph_id2 && LaunchApplication.getDictionaryInfo().hasSection("morpho_2")) {
            value = LaunchApplication.getDictionaryInfo().getSection("morpho_2").optString("sdc_id");
        }
        else {
            value = super.getString(id);
        }
        return value;
    }
}
