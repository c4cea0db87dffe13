package com.evrivo.wrappers.engine;

import com.evrivo.settings.AppSettings;

/**
 * Maps native list type codes to list kinds; any code not listed maps to UNKNOWN.
 */
public enum JNIEngine$eWordListType
{
    UNKNOWN, DICTIONARY, ADDITIONAL_INFO, REGULAR_SEARCH, FULL_SEARCH_TEXT, HIDDEN, MORPHOLOGY_ARTICLES, IN_APP, FULL_TEXT_AUXILIARY;

    public static JNIEngine$eWordListType fromCode(int typeCode)
    {
        JNIEngine$eWordListType res;
        if (typeCode == 1)
        {
            res = DICTIONARY;
        }
        else if (typeCode == 3)
        {
            res = ADDITIONAL_INFO;
        }
        else if (typeCode == 4)
        {
            res = REGULAR_SEARCH;
        }
        else if (typeCode >= 256 && typeCode <= 0x1FF)
        {
            res = FULL_SEARCH_TEXT;
        }
        else if (typeCode == 0x200)
        {
            res = HIDDEN;
        }
        else if (typeCode >= 0x300 && typeCode <= 0x3FF)
        {
            res = AppSettings.getInstance().isAdditionalInfoType(typeCode) ? ADDITIONAL_INFO : UNKNOWN;
        }
        else if (typeCode == 0x600)
        {
            res = MORPHOLOGY_ARTICLES;
        }
        else if (typeCode == 0x605)
        {
            res = IN_APP;
        }
        else if (typeCode == 0x606)
        {
            res = FULL_TEXT_AUXILIARY;
        }
        else
        {
            res = UNKNOWN;
        }
        return res;
    }
}
