package de.langenscheidt.franzoesisch.woerterbuch;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The dictionary this app hosts, as described by the raw catalog (one JSON object with "id", "key",
 * "title" and a section per file: dict, demo_dict, sound_1/2, morpho_1/2, penreader).
 */
public final class DictionaryInfo {

    public final String id;
    public final String key;
    private final JSONObject json;

    public DictionaryInfo(JSONObject json) {
        this.json = json;
        // A missing id or key becomes an empty string, not null.
        id = json.optString("id");
        key = json.optString("key");
    }

    /**
     * Reads res/raw/catalog.
     */
    public static DictionaryInfo load(Context context) {
        try {
            Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.catalog), "UTF-8");
            try {
                // "\\A" matches only at the start of the input, so next() returns the whole
                // resource. An empty resource throws here.
                return new DictionaryInfo(new JSONObject(scanner.useDelimiter("\\A").next()));
            } finally {
                scanner.close();
            }
        } catch (Exception e) {
            // Any read or parse failure is rethrown unchecked with its cause.
            throw new IllegalStateException("catalog", e);
        }
    }

    public final String getId() {
        return id;
    }

    /**
     * Null when the catalog has no such section.
     */
    public final JSONObject getSection(String name) {
        return json.optJSONObject(name);
    }

    /**
     * This is true even for a non-object value, where getSection returns null.
     */
    public final boolean hasSection(String name) {
        return json.has(name);
    }

    /**
     * The titles joined with sep, e.g. "Französisch - Deutsch".
     */
    public final String getTitle(String sep) {
        JSONArray title = json.optJSONArray("title");
        StringBuilder sb = new StringBuilder();
        // A catalog without a "title" array gives an empty string. sep goes only between titles.
        for (int i = 0; title != null && i < title.length(); i++) {
            sb.append(i > 0 ? sep : "").append(title.optString(i));
        }
        return sb.toString();
    }
}
