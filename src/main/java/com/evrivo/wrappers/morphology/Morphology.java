/*
 * Wraps the morphology Native. open creates it on first use and opens the file at the given
 * offset, throwing DictionaryException on a nonzero code. getBaseForms normalizes the word and
 * groups the native pairs into BaseForm objects, while the other lookups forward to the native
 * engine unchanged. nativeEngine is null until open, so open must come first.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.dictionary.LocalizedTexts;
import com.evrivo.dictionary.DictionaryException;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.morphology.BaseForm;
import com.evrivo.morphology.MorphoForm;
import com.evrivo.morphology.jni.Native;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class Morphology
{
    Native nativeEngine = null;

    public final void open(String dictionaryPath, long offset) throws DictionaryException
    {
        if (nativeEngine == null)
        {
            nativeEngine = new Native();
        }
        int errorCode = nativeEngine.open(dictionaryPath, offset);
        if (errorCode != 0)
        {
            // The native error code is not kept in the exception.
            throw new DictionaryException();
        }
    }

    public final void close()
    {
        if (null != nativeEngine)
            nativeEngine.close();
    }

    public final BaseForm[] getBaseForms(String word)
    {
        // The word is normalized with false before the native lookup.
        word = DictionaryUtils.normalize(word, false);
        String[] forms = nativeEngine.getBaseForms(word);
        if (forms == null)
            return null;
        // The native result is a flat array of (key, form) pairs; group the forms by key.
        HashMap<String, ArrayList<String>> structuredForms = new HashMap<String, ArrayList<String>>();
        // An odd trailing element is ignored. Example: [run, ran, run, ran, go, went] yields run
        // with [ran] and go with [went].
        for (int i = 0; i < forms.length/2; i++)
        {
            ArrayList<String> list = structuredForms.get(forms[i*2]);
            if (list == null)
            {
                list = new ArrayList<String>();
            }
            // Duplicate forms under one key are kept once, so each BaseForm lists distinct
            // forms.
            if (!list.contains(forms[i*2+1]))
            {
                list.add(forms[i*2+1]);
            }
            // Putting the list back every time stores a newly created list; for an existing list
            // it is the same object.
            structuredForms.put(forms[i*2], list);
        }
        BaseForm[] morphoForms = new BaseForm[structuredForms.size()];
        // Output order follows HashMap key iteration, not the native order.
        Iterator<String> it = structuredForms.keySet().iterator();
        for (int i = 0; it.hasNext(); i++)
        {
            morphoForms[i] = new BaseForm();
            morphoForms[i].text = it.next();
            ArrayList<String> list = structuredForms.get(morphoForms[i].text);
            morphoForms[i].forms = list.toArray(new String[list.size()]);
        }
        return morphoForms;
    }

    public final ArrayList getMorphoForms(String query, String forms)
    {
        return nativeEngine.morphoformsGetInfo(query, forms, MorphoForm.class, MorphoForm.MorphoFormItem.class);
    }

    public final HashSet getVariants(String word)
    {
        return nativeEngine.getVariants(word);
    }

    public final Native getNativeEngine()
    {
        return nativeEngine;
    }

    public final LocalizedTexts createAccessor()
    {
        return new MorphologyAccessor(this);
    }
}
