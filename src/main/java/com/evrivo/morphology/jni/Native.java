package com.evrivo.morphology.jni;

import com.evrivo.core.DictionaryUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Glue class between the native morphology engine and Java.
 */
public class Native {

    static { DictionaryUtils.loadLibrary("native_morpho", "libnative_morpho.so"); }

    /**
     * Returns 0 when the file opened.
     */
    public native int open(String path, long offset);

    /**
     * Pairs with open(). The native library is loaded when this class is first used, so it must be
     * present then.
     */
    public native void close();

    /**
     * Flat (key, form) pairs.
     */
    public native String[] getBaseForms(String word);

    /**
     * Inflection tables as instances of formClass holding rows of itemClass.
     */
    public native ArrayList morphoformsGetInfo(String query, String forms, Class formClass, Class itemClass);

    /**
     * A raw HashSet whose element type is set by the engine.
     */
    public native HashSet getVariants(String word);
}
