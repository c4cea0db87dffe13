package com.evrivo.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the stand-alone app of the same dictionary (another program): its package com.example.&lt;key&gt;
 * and its data provider content://&lt;package&gt;.data/history and /favorites, serving the rows it holds (columns
 * _id, Word, ListId, Time; the old app had no language column).
 */
public final class StandAloneApp extends ContentProvider {
    private static Object[][] history, favorites;

    /** Installs the app of the dictionary key into the package manager; rows are {Word, ListId, Time}. */
    public static void install(String key, Object[][] historyRows, Object[][] favoriteRows) {
        history = historyRows;
        favorites = favoriteRows;
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example." + key;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = p.packageName + ".data";
        provider.packageName = p.packageName;
        provider.name = StandAloneApp.class.getName();
        provider.applicationInfo = p.applicationInfo;
        p.providers = new ProviderInfo[] {provider};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        Robolectric.buildContentProvider(StandAloneApp.class).create(provider);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[] {"_id", "Word", "ListId", "Time"});
        Object[][] rows = "/history".equals(uri.getPath()) ? history : "/favorites".equals(uri.getPath()) ? favorites : new Object[0][];
        for (int i = 0; i < rows.length; i++) {
            c.addRow(new Object[] {i + 1, rows[i][0], rows[i][1], rows[i][2]});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
