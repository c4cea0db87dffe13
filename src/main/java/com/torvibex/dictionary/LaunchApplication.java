/*
 * Application object that, on creation, stores itself statically, then in order loads the
 * DictionaryInfo, scans storage, sets up fonts and settings, and creates the DictionaryManager
 * session. Static getters expose the instance, the info and a path derived from resources. Four of
 * them return the same info. getResources wraps the base resources in DynamicStringResources on
 * first use. AppServices are built only by startServices, so getAppServices returns null before
 * that call.
 */
package com.torvibex.dictionary;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.evrivo.core.AppServices;
import com.evrivo.core.AppSettings;
import com.evrivo.core.AppStore;
import com.evrivo.core.DictionaryGroup;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.FontHolder;
import com.evrivo.core.StoragePaths;
import com.evrivo.core.loadbase.DownloadCatalog;
import com.evrivo.core.loadbase.FileKind;
import com.evrivo.jni.engine.Native;

import de.langenscheidt.franzoesisch.woerterbuch.DictionaryInfo;
import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The application: reads the dictionary info, scans storage, loads settings and holds the session.
 */
public class LaunchApplication extends Application {
    /**
     * Set before any other step in onCreate, so the static getters work during the later steps.
     */
    static LaunchApplication instance;
    private static DictionaryInfo info;
    /**
     * Created lazily in isDemo and kept for every later call.
     */
    private static Native licence;
    private Resources resources;
    private DictionaryManager session;
    private AppServices services;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        info = DictionaryInfo.load(this);
        StoragePaths.scan();
        FontHolder.initialize(this);
        AppSettings.loadSettings(this);
        AppSettings.loadFontSize(this);
        AppSettings.loadTextSize(this);
        // The session is created last, after every settings load.
        session = new DictionaryManager(getApplicationContext());
    }

    @Override
    public Resources getResources() {
        // Built once on the first call from the base resources' assets, metrics and configuration,
        // then reused.
        if (resources == null) {
            Resources r = super.getResources();
            resources = new DynamicStringResources(super.getAssets(), r.getDisplayMetrics(), r.getConfiguration());
        }
        return resources;
    }

    public static LaunchApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static DictionaryInfo getConfig() {
        return info;
    }

    public static DictionaryInfo getProduct() {
        return info;
    }

    public static DictionaryInfo getDictionaryInfo() {
        return info;
    }

    public static DictionaryInfo currentDictionary() {
        return info;
    }

    public static String getDictionaryId() {
        return info.getId();
    }

    /**
     * Demo unless the opened dictionary is registered with the engine.
     */
    public static synchronized boolean isDemo() {
        // A missing instance, session manager or open group all count as demo.
        DictionaryGroup group = instance == null || instance.session == null ? null : instance.session.getSession();
        if (group == null) {
            return true;
        }
        if (licence == null) {
            licence = new Native();
        }
        // The engine id is checked against the registration on every call; only the Native object
        // is cached.
        return !licence.isDictionaryRegistered(group.getDictionaryEngine().getId());
    }

    /**
     * Data import is off while no dictionary info could be read.
     */
    public static boolean isDisabled() {
        return info == null;
    }

    /**
     * In-app lists are offered only where the store's billing serves the purchase.
     */
    public static boolean isInAppEnabled() {
        return AppStore.isCurrentStoreAmong(AppStore.GOOGLE);
    }

    /**
     * The dictionary file in the bases folder: {@code <bases>/<prc_id>.prc}.
     */
    public static String getDictionaryFilePath() {
        // Reads instance, so it needs onCreate to have run.
        Context ctx = instance.getApplicationContext();
        return DownloadCatalog.buildPath(ctx, ctx.getString(R.string.shdd_id_dictionary_part1), FileKind.PRC, 1);
    }

    public DictionaryManager getSession() {
        return session;
    }

    public AppServices getAppServices() {
        return services;
    }

    /** Builds the services of a loaded session. */
    void startServices() {
        // Needs the session from onCreate. Each call replaces the previous services.
        services = new AppServices(getApplicationContext(), session);
    }
}
