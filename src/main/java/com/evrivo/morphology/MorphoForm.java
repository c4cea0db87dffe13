package com.evrivo.morphology;

import java.util.ArrayList;

/**
 * One inflection table filled by the native morphology engine: its name and its rows.
 */
public class MorphoForm {
    /**
     * Fields start as empty values rather than null, so a table the engine leaves unfilled reads
     * without null checks.
     */
    public String name = "";
    public ArrayList items = new ArrayList();

    /**
     * One row: the form, its base form, the translation, and whether it equals the searched word.
     */
    public static class MorphoFormItem {
        public String formText = "";
        public String baseText = "";
        public String translationText = "";
        public boolean same;
    }
}
