// Stands in for the native morphology engine: Robolectric shadow of com.evrivo.morphology.jni.Native on a text base (stubs/data).
package com.evrivo.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The morphology engine on a tab-separated text file, one record a line ('#' = comment):
 * M lemma wordClass, followed by its tables F name label form label form ...
 * A word's base forms are the lemmas having it as a form (or as the lemma), matched ignoring case, else ignoring accents.
 */
@Implements(className = "com.evrivo.morphology.jni.Native", isInAndroidSdk = false)
public class ShadowMorphologyNative {

    static final class Lemma {
        String text, wordClass;
        final List<String[]> tables = new ArrayList<>();
    }

    private final List<Lemma> lemmas = new ArrayList<>();

    @Implementation
    protected int open(String path, long offset) {
        lemmas.clear();
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            return 1;
        }
        Lemma lemma = null;
        for (String line : new String(data, (int) offset, data.length - (int) offset, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split("\t");
            if (f[0].equals("M")) {
                lemmas.add(lemma = new Lemma());
                lemma.text = f[1];
                lemma.wordClass = f[2];
            } else if (f[0].equals("F") && lemma != null) {
                lemma.tables.add(f);
            }
        }
        return lemmas.isEmpty() ? 2 : 0;
    }

    @Implementation
    protected void close() {
        lemmas.clear();
    }

    private static boolean same(String a, String b, boolean folded) {
        return folded ? ShadowNative.fold(a).equals(ShadowNative.fold(b)) : a.equalsIgnoreCase(b);
    }

    private static boolean hasForm(Lemma lemma, String word, boolean folded) {
        if (same(lemma.text, word, folded)) return true;
        for (String[] t : lemma.tables) {
            for (int i = 3; i < t.length; i += 2) if (same(t[i], word, folded)) return true;
        }
        return false;
    }

    private List<Lemma> lemmasOf(String word) {
        List<Lemma> found = new ArrayList<>();
        for (int pass = 0; pass < 2 && found.isEmpty(); pass++) {
            for (Lemma lemma : lemmas) if (hasForm(lemma, word, pass == 1)) found.add(lemma);
        }
        return found;
    }

    /** Flat (base form, word class) pairs, or null if the word is unknown. */
    @Implementation
    protected String[] getBaseForms(String word) {
        List<Lemma> found = lemmasOf(word);
        if (found.isEmpty()) return null;
        String[] pairs = new String[2 * found.size()];
        for (int i = 0; i < found.size(); i++) {
            pairs[2 * i] = found.get(i).text;
            pairs[2 * i + 1] = found.get(i).wordClass;
        }
        return pairs;
    }

    /** One form object per table of the word's lemma in that class; rows are (label, "", form, form == word). */
    @Implementation
    protected ArrayList morphoformsGetInfo(String word, String wordClass, Class formClass, Class itemClass) {
        ArrayList<Object> forms = new ArrayList<>();
        for (Lemma lemma : lemmasOf(word)) {
            if (wordClass != null && !wordClass.equals(lemma.wordClass)) continue;
            for (String[] t : lemma.tables) {
                ArrayList<Object> items = new ArrayList<>();
                for (int i = 2; i + 1 < t.length; i += 2) {
                    Object item = create(itemClass);
                    set(item, "formText", t[i]);
                    set(item, "baseText", "");
                    set(item, "translationText", t[i + 1]);
                    set(item, "same", t[i + 1].equalsIgnoreCase(word));
                    items.add(item);
                }
                Object form = create(formClass);
                set(form, "name", t[1]);
                set(form, "items", items);
                forms.add(form);
            }
        }
        return forms;
    }

    private static Object create(Class type) {
        try {
            Constructor c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
