package com.evrivo.morphology;

/**
 * A base form of a word: its text, its forms, its index in the dictionary and its type.
 */
public class BaseForm {
    public String text;
    public String[] forms;
    /**
     * Plain public fields with no checks; forms is null until it is set.
     */
    public int index;
    public boolean inDictionary;
    public String type;
}
