package com.evrivo.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.dictionary.DictionaryActivity;
import com.torvibex.dictionary.MainTab;
import com.torvibex.dictionary.Start;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the user starting the app from the device's launcher: does the device's part (Device), starts the
 * download server, launches the launcher activity, builds each activity that the app starts, and prints each screen's
 * visible texts and writes a PNG of it to target/screens/.
 * {@code mvn -q test -Dtest=Launch}; with {@code -Dlaunch.noBase=true} no dictionary is put in place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        if (!Boolean.getBoolean("launch.noBase")) {
            Device.installBases();
        }
        Device.start();
        DownloadServer.start();
        Activity activity = Robolectric.buildActivity(Start.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            show(screen, activity);
            activity = next(activity);
        }
    }

    /** The app started as a user starts it, with the sample dictionary in place: its dictionary screen. */
    public static DictionaryActivity openDictionary() throws Exception {
        Device.installBases();
        Device.start();
        return (DictionaryActivity) next(next(Robolectric.buildActivity(Start.class).setup().get()));
    }

    /**
     * Runs the main looper (and waits for the app's own threads) until the activity starts another one, and builds
     * that one; a tab host's current tab counts as started. Null when the activity starts none.
     */
    public static Activity next(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity instanceof TabActivity) {
                next = shadowOf(shadowOf(((TabActivity) activity).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
            }
            if (next == null && i > 5 && !activity.isFinishing() && !(activity instanceof Start)) {
                break;
            }
            Thread.sleep(20);
        }
        return next == null ? null
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Prints the visible texts of the activity (and of its dialog) and writes its PNG. */
    static void show(int screen, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String name = screen + "_" + activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        if (activity instanceof TabActivity) {
            // Robolectric's tab host keeps the tabs' indicators to itself.
            for (MainTab tab : MainTab.values()) {
                View indicator = shadowOf(shadowOf(((TabActivity) activity).getTabHost()).getSpecByTag(tab.name())).getIndicatorAsView();
                System.out.println(((TextView) indicator.findViewById(R.id.tab_label)).getText());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
