/*
 * Names the alphabet kinds the engine reports for a word list or a text. fromCode maps the native
 * codes 0 through 7 onto the constants in declaration order and any other code to
 * EAlphabet_Unknown.
 */
package com.evrivo.wrappers.engine;

public enum Alphabet
{
    EAlphabet_Standard,
    EAlphabet_Chin_Hierogliph,
    EAlphabet_Chin_Pinyin,
    EAlphabet_Japa_Kana,
    EAlphabet_Japa_Kanji,
    EAlphabet_Japa_Romanji,
    EAlphabet_Kore_Hangul,
    EAlphabet_Kore_Pinyin,
    EAlphabet_Unknown;

    public static Alphabet fromCode(int typeCode)
    {
        switch (typeCode)
        {
            case 0:
                return EAlphabet_Standard;
            case 1:
                return EAlphabet_Chin_Hierogliph;
            case 2:
                return EAlphabet_Chin_Pinyin;
            case 3:
                return EAlphabet_Japa_Kana;
            case 4:
                return EAlphabet_Japa_Kanji;
            case 5:
                return EAlphabet_Japa_Romanji;
            case 6:
                return EAlphabet_Kore_Hangul;
            case 7:
                return EAlphabet_Kore_Pinyin;
            // Negative or larger codes, such as -1 or 8, end up here instead of throwing.
            default:
                return EAlphabet_Unknown;
        }
    }
}
