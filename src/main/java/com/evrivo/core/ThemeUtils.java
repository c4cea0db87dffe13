/*
 * Decides the active Theme and applies it to contexts and views. getTheme is the single source. It
 * returns STANDART when DictionaryUtils reports the standard theme, and otherwise the saved
 * key_theme ordinal. The color, setTheme and style methods switch on its result to pick a
 * resource, treating white and black alike.
 */
package com.evrivo.core;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;

import com.evrivo.config.AppConfig;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public final class ThemeUtils {

    public static final int whiteThemeOrdinal = Theme.THEME_WHITE.ordinal();
    public static final int standardThemeOrdinal = Theme.THEME_STANDART.ordinal();

    public ThemeUtils() {
    }

    public static int getThemeOrdinal() {
        // Used as the preference default in getTheme, where the standard branch is not taken, so
        // there it gives white.
        return DictionaryUtils.isStandardTheme() ? standardThemeOrdinal : whiteThemeOrdinal;
    }

    public static Theme getTheme(Context context) {
        Theme theme;
        try {
            theme = Theme.values()[DictionaryUtils.isStandardTheme() ? standardThemeOrdinal : PreferenceManager.getDefaultSharedPreferences(context).getInt("key_theme", getThemeOrdinal())];
        } catch (Exception ex) {
            theme = Theme.THEME_WHITE;
        }
        return theme;
    }

    public static Theme applyTheme(Context context, View rootView) {
        if (rootView != null) {
            final int color = getThemeColor(context);
            // Only views present in this layout are painted, so any root view can be passed.
            if (rootView.findViewById(R.id.parentFon) != null) {
                rootView.findViewById(R.id.parentFon).setBackgroundColor(color);
            }
            if (rootView.findViewById(R.id.translate_web) != null) {
                rootView.findViewById(R.id.translate_web).setBackgroundColor(color);
            }
        }
        return getTheme(context);
    }

    public static int getThemeColor(Context context) {
        int color;
        final Resources resources = context.getResources();
        final Theme theme = getTheme(context);
        switch (theme) {
            case THEME_WHITE:
            case THEME_BLACK:
                color = resources.getColor(R.color.color_theme_white);
                break;
            case THEME_SEPIA:
                color = resources.getColor(R.color.color_theme_sepia);
                break;
            case THEME_STANDART:
                final TypedValue colorValue = new TypedValue();
                // With resolveRefs false, data holds the resource id behind windowBackground,
                // which getColor then reads; this expects that resource to be a color.
                context.getTheme().resolveAttribute(android.R.attr.windowBackground, colorValue, false);
                color = resources.getColor(colorValue.data);
                break;
            default:
                color = resources.getColor(R.color.color_theme_white);
        }
        return color;
    }

    public static void setTheme(Context context) {
        final Theme theme = getTheme(context);
        switch (theme) {
            case THEME_STANDART:
                // Context.setTheme only affects views inflated afterwards, so this belongs before
                // the content view is set.
                context.setTheme(getThemeResId(context));
                break;
            case THEME_WHITE:
            case THEME_BLACK:
                context.setTheme(R.style.Theme_White);
                break;
            case THEME_SEPIA:
                context.setTheme(R.style.Theme_Sepia);
                break;
        }
    }

    public static int getThemeResId(Context context) {
        int res;
        final Theme theme = getTheme(context);
        switch (theme) {
            case THEME_WHITE:
            case THEME_BLACK:
                res = R.style.Theme_White;
                break;
            case THEME_SEPIA:
                res = R.style.Theme_Sepia;
                break;
            case THEME_STANDART:
                // The standard theme takes its style from the app configuration rather than a
                // fixed resource.
                res = AppConfig.getInstance().getThemeStyleId();
                break;
            default:
                res = -1;
                break;
        }
        return res;
    }
}
