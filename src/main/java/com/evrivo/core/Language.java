package com.evrivo.core;

/**
 * Dictionary languages: code is the 4-digit decimal language code, id the engine's code (its
 * 4-letter tag packed into an int), tag and isoCode the two-letter code.
 */
public enum Language {
    English(1033, "engl", "en"), French(1036, "fren", "fr"), German(1031, "deut", "de"), Italian(1040, "ital", "it"),
    Spanish(3082, "span", "es"), Dutch(1043, "dutc", "nl"), Russian(1049, "russ", "ru"), Chinese(2052, "chin", "zh");

    public final int code;
    public final int id;
    public final String tag;
    public final String isoCode;

    private Language(int code, String engineTag, String shortCode) {
        this.code = code;
        // The four tag characters are packed with the first one in the top byte, so "fren" gives
        // 0x6672656E.
        this.id = engineTag.charAt(0) << 24 | engineTag.charAt(1) << 16 | engineTag.charAt(2) << 8 | engineTag.charAt(3);
        this.tag = shortCode;
        // tag and isoCode hold the same string.
        this.isoCode = shortCode;
    }

    public final String getShortCode() {
        return tag;
    }

    /**
     * Decimal code such as "1036"; null when no language has it.
     */
    public static Language fromCode(String code) {
        // Blanks around the number are ignored; a non-number throws NumberFormatException.
        int c = Integer.parseInt(code.trim());
        for (Language l : values()) {
            if (l.code == c) return l;
        }
        return null;
    }

    public static Language fromId(int id) {
        for (Language l : values()) {
            if (l.id == id) return l;
        }
        // Null for an id that no language has.
        return null;
    }

    public static Language fromShortCode(String shortCode) {
        for (Language l : values()) {
            if (l.tag.equals(shortCode)) return l;
        }
        return null;
    }
}
