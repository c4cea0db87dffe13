// Stands in for libnative_engine.so: Robolectric shadow of com.evrivo.jni.engine.Native working on a text base (stubs/data).
package com.evrivo.stubs;

import com.evrivo.jni.engine.Native;
import com.evrivo.translation.SldStyleInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.regex.Pattern;

/**
 * The dictionary engine on a tab-separated text file, one record a line ('#' = comment):
 * N id major minor | A tag languageCode letters | Y side(f/t) flags(biu) sizeLevel rgb |
 * P base64-picture | L fromTag toTag type(1 dictionary, 3 notes) name examplesLabel |
 * E word class translation [snd=Hz:ms] [xsnd] [pic=n] [see=word] [ex=text] [info=note] [url=address]
 * [table=path|title|source,target;...] [lock].
 * E lines belong to the L line above; lists are sorted case- and accent-insensitively. Searches add a result list
 * (type 4) after the dictionary lists and report through Native.doUpdateSearch; articles go to the build* callbacks.
 */
@Implements(value = Native.class, isInAndroidSdk = false)
public class ShadowNative {
    /** Style ids (Y lines, in order) the articles use. */
    private static final int TEXT = 0, HEAD = 1, CLASS = 2, TRANS = 3, LINK = 4, EXAMPLE = 5, SOUND = 6;
    private static final int SEARCH_LIST = 4, MAX_HITS = 400, RATE = 8000;
    private static final int SEARCH_START = -1, SEARCH_STOP = -2, SEARCH_OVERFLOW = -3;

    @RealObject private Native real;

    static final class Entry {
        WordList list;
        String word, wordClass, translation, see, example, info, url;
        String[] table;
        int sound = -1, picture = -1;
        boolean extSound, locked;
    }

    /** A direction of the dictionary, or the hits of a search over {@code source}. */
    static final class WordList {
        final String from, to, examplesLabel;
        final int type;
        final WordList source;
        final List<Entry> entries = new ArrayList<>();

        WordList(String from, String to, int type, String examplesLabel, WordList source) {
            this.from = from; this.to = to; this.type = type; this.examplesLabel = examplesLabel; this.source = source;
        }
    }

    private String dictId = "";
    private int major, minor, current, baseLists;
    private String letters = "";
    private final List<WordList> lists = new ArrayList<>();
    private final Map<String, String[]> languages = new HashMap<>();
    private final List<String[]> styles = new ArrayList<>();
    private final List<int[]> sounds = new ArrayList<>();
    private final List<byte[]> pictures = new ArrayList<>();

    @Implementation
    protected int open(String path, int bufferSize, long offset) {
        close(0);
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            return 1;
        }
        WordList list = null;
        for (String line : new String(data, (int) offset, data.length - (int) offset, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "N": dictId = f[1]; major = Integer.parseInt(f[2]); minor = Integer.parseInt(f[3]); break;
                case "A": languages.put(f[1], f); letters += f[3]; break;
                case "Y": styles.add(f); break;
                case "P": pictures.add(Base64.getDecoder().decode(f[1])); break;
                case "L": lists.add(list = new WordList(f[1], f[2], Integer.parseInt(f[3]), f.length > 5 ? f[5] : "", null)); break;
                case "E": list.entries.add(parseEntry(list, f)); break;
                default: break;
            }
        }
        for (WordList l : lists) l.entries.sort((a, b) -> compare(a.word, b.word));
        baseLists = lists.size();
        return lists.isEmpty() ? 2 : 0;
    }

    private Entry parseEntry(WordList list, String[] f) {
        Entry e = new Entry();
        e.list = list;
        e.word = f[1];
        e.wordClass = f.length > 2 ? f[2] : "";
        e.translation = f.length > 3 ? f[3] : "";
        for (int i = 4; i < f.length; i++) {
            String v = f[i].substring(f[i].indexOf('=') + 1);
            if (f[i].startsWith("snd=")) {
                e.sound = sounds.size();
                sounds.add(Arrays.stream(v.split(":")).mapToInt(Integer::parseInt).toArray());
            } else if (f[i].startsWith("pic=")) e.picture = Integer.parseInt(v);
            else if (f[i].startsWith("see=")) e.see = v;
            else if (f[i].startsWith("ex=")) e.example = v;
            else if (f[i].startsWith("info=")) e.info = v;
            else if (f[i].startsWith("url=")) e.url = v;
            else if (f[i].startsWith("table=")) e.table = v.split("\\|", 3);
            else if (f[i].equals("xsnd")) e.extSound = true;
            else if (f[i].equals("lock")) e.locked = true;
        }
        return e;
    }

    @Implementation
    protected void close(int nativeId) {
        lists.clear(); languages.clear(); styles.clear(); sounds.clear(); pictures.clear();
        letters = "";
        current = baseLists = 0;
    }

    // ---- collation and text helpers

    /** Lower case without accents (ß = ss): the primary collation key. */
    static String fold(String s) {
        String t = s.toLowerCase(Locale.ROOT).replace("ß", "ss").replace("æ", "ae").replace("œ", "oe");
        return Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** Case-insensitive order: accents only break ties. */
    static int compareIgnoreCase(String a, String b) {
        int c = fold(a).compareTo(fold(b));
        return Integer.signum(c != 0 ? c : a.toLowerCase(Locale.ROOT).compareTo(b.toLowerCase(Locale.ROOT)));
    }

    static int compare(String a, String b) {
        int c = compareIgnoreCase(a, b);
        return c != 0 ? c : Integer.signum(a.compareTo(b));
    }

    private boolean separator(char ch) {
        return !Character.isDigit(ch) && letters.indexOf(Character.toLowerCase(ch)) < 0;
    }

    private LinkedList<String> tokens(String s) {
        LinkedList<String> out = new LinkedList<>();
        StringBuilder token = new StringBuilder();
        for (char ch : (s + " ").toCharArray()) {
            if (!separator(ch)) {
                token.append(ch);
            } else if (token.length() > 0) {
                out.add(token.toString());
                token.setLength(0);
            }
        }
        return out;
    }

    /** True if every letter of the text belongs to the language's alphabet. */
    private boolean inAlphabet(String tag, String text) {
        String[] lang = languages.get(tag);
        for (char ch : text.toLowerCase(Locale.ROOT).toCharArray()) {
            if (!separator(ch) && !Character.isDigit(ch) && (lang == null || lang[3].indexOf(ch) < 0)) return false;
        }
        return true;
    }

    private static int tagId(String tag) {
        return tag.charAt(0) << 24 | tag.charAt(1) << 16 | tag.charAt(2) << 8 | tag.charAt(3);
    }

    // ---- lists and words

    /** The current list; an empty one while nothing is open. */
    private WordList list() {
        return current < lists.size() ? lists.get(current) : new WordList("    ", "    ", 0, "", null);
    }

    private Entry entry(WordList l, int index) {
        return index >= 0 && index < l.entries.size() ? l.entries.get(index) : null;
    }

    /** Index of the first word not below the text (clamped to the last word); -1 for an empty list. */
    private int nearest(WordList l, String text) {
        int lo = 0, hi = l.entries.size();
        if (hi == 0) return -1;
        if (l.source != null) {
            for (int i = 0; i < hi; i++) if (compareIgnoreCase(l.entries.get(i).word, text) == 0) return i;
            return 0;
        }
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (compareIgnoreCase(l.entries.get(mid).word, text) < 0) lo = mid + 1; else hi = mid;
        }
        return Math.min(lo, l.entries.size() - 1);
    }

    private int exact(WordList l, String text) {
        int i = nearest(l, text);
        return i >= 0 && compareIgnoreCase(l.entries.get(i).word, text) == 0 ? i : -1;
    }

    @Implementation
    protected int getNumberOfList(int nativeId) {
        return lists.size();
    }

    @Implementation
    protected int setCurrentWordlist(int nativeId, int list) {
        if (list < 0 || list >= lists.size()) return -1;
        current = list;
        return 0;
    }

    @Implementation
    protected int getCurrentWordList(int nativeId) {
        return current;
    }

    /** 10 = word count, 12 = list type (1 dictionary, 4 search result). */
    @Implementation
    protected int getListHeaderInt(int nativeId, int list, int what) {
        if (list < 0 || list >= lists.size()) return -1;
        WordList l = lists.get(list);
        return what == 10 ? l.entries.size() : what == 12 ? l.type : -1;
    }

    @Implementation
    protected int getNumberOfWords(int nativeId) {
        return list().entries.size();
    }

    /** Variant 0 is the headword, variant 1 the sound key (empty when the word has no sound). */
    @Implementation
    protected String getWordByIndex(int nativeId, int index, int variant) {
        return variant(entry(list(), index), variant);
    }

    private static String variant(Entry e, int variant) {
        if (e == null) return null;
        return variant == 0 ? e.word : variant == 1 && e.sound >= 0 ? e.word : "";
    }

    @Implementation
    protected int getRealVariantIndexByTypeVariant(int nativeId, int type) {
        if (type == 0) return 0;
        return type == 1 && list().entries.stream().anyMatch(e -> e.sound >= 0) ? 1 : -1;
    }

    @Implementation
    protected int getWordByText(int nativeId, String text) {
        return nearest(list(), text);
    }

    /** The word equal to the text when case and accents are ignored ("ecole" finds "école"), or -1. */
    @Implementation
    protected int getMostSimilarWordByText(int nativeId, String text) {
        WordList l = list();
        for (int i = 0; i < l.entries.size(); i++) if (fold(l.entries.get(i).word).equals(fold(text))) return i;
        return -1;
    }

    /** The list collation: 0 = same word (case ignored). */
    @Implementation
    protected int strCmpA(String left, String right) {
        return compareIgnoreCase(left, right);
    }

    @Implementation
    protected boolean isSeparator(int nativeId, int ch) {
        return separator((char) ch);
    }

    /** Moves to the dictionary list whose source alphabet takes the text when the current one does not. */
    @Implementation
    protected boolean switchDirection(int nativeId, String text) {
        if (inAlphabet(list().from, text)) return false;
        for (int i = 0; i < baseLists; i++) {
            if (lists.get(i).type == 1 && inAlphabet(lists.get(i).from, text)) {
                current = i;
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected int getAlphabetType(int nativeId, int list) {
        return list >= 0 && list < lists.size() && languages.containsKey(lists.get(list).from) ? 0 : -1;
    }

    @Implementation
    protected int getAlphabetTypeByText(int nativeId, String text) {
        for (char ch : text.toCharArray()) if (!separator(ch) && !Character.isDigit(ch)) return 0;
        return -1;
    }

    @Implementation
    protected int getLanguageFrom(int nativeId) {
        return tagId(list().from);
    }

    @Implementation
    protected int getDictionaryMajorVersion(int nativeId) {
        return major;
    }

    @Implementation
    protected int getDictionaryMinorVersion(int nativeId) {
        return minor;
    }

    // ---- registration: this stand-in never registers a dictionary

    @Implementation
    protected boolean isDictionaryRegistered(int nativeId) {
        return false;
    }

    // ---- styles and articles

    /**
     * One SldStyleInfo per Y line and direction: ids from 0 for the first list's direction, then the same styles for
     * the other one; "f"/"t" styles take the direction's source/target language.
     */
    @Implementation
    protected ArrayList getStyleInfo(int nativeId) {
        ArrayList<SldStyleInfo> result = new ArrayList<>();
        for (int i = 0; i < 2 * styles.size(); i++) {
            String[] y = styles.get(i % styles.size());
            SldStyleInfo s = new SldStyleInfo();
            s.setLanguage(tagId(y[1].equals("f") == i < styles.size() ? lists.get(0).from : lists.get(0).to));
            s.setVisible(true);
            s.setLevel(0);
            s.setBold(y[2].contains("b") ? 1 : 0);
            s.setItalic(y[2].contains("i") ? 1 : 0);
            s.setUnderline(y[2].contains("u") ? 1 : 0);
            s.setStrikethrough(0);
            s.setTextSizeInt(Integer.parseInt(y[3]));
            s.setLineHeightInt(0);
            s.setColor(Integer.parseInt(y[4], 16));
            s.setColorAlpha(255);
            s.setBackgroundColor(-1);
            s.setBackgroundColorAlpha(0);
            s.setFontName(0);
            s.setFontFamely(0);
            result.add(s);
        }
        return result;
    }

    /**
     * Builds the article of a word of the current list: headword, sound block (soundIndex -1 = in a sound base;
     * footer = Language.code), word class, translation, the info sign of a note, a web or mail link, a jump to the
     * table, examples in a hide block, a link (listIndex, wordIndex, word), the table under its anchor (the table's
     * path) and a picture (styleId = url = picture index).
     */
    @Implementation
    protected int translateWord(int nativeId, int index) {
        Entry e = entry(list(), index);
        if (e == null) return -1;
        WordList l = e.list;
        int o = l.from.equals(lists.get(0).from) ? 0 : styles.size();
        real.flagTranslation(0);
        if (e.locked) {
            real.buildWrong();
            return 0;
        }
        real.buildText(e.word, HEAD + o);
        if (e.sound >= 0 || e.extSound) {
            String code = languages.get(l.from)[2];
            real.buildSound(SOUND + o, e.sound, 0, e.word, code, 0, e.word);
            real.buildSound(SOUND + o, e.sound, 1, e.word, code, 0, e.word);
        }
        real.buildText("  " + e.wordClass, CLASS + o);
        real.buildText("\n", TEXT + o);
        real.buildText(e.translation, TRANS + o);
        if (e.info != null) real.addInfoBlock(dictId, TEXT + o, e.info, 0);
        if (e.url != null) {
            real.buildText("\n", TEXT + o);
            real.addUrl(dictId, LINK + o, e.url, 0);
            real.buildText(e.url, LINK + o);
            real.addUrl(dictId, LINK + o, e.url, 1);
        }
        int listIndex = lists.indexOf(l), wordIndex = l.entries.indexOf(e);
        if (e.table != null) {
            real.buildText("\n\u2193 ", TEXT + o);
            real.addPopupArticle(dictId, LINK + o, 0, wordIndex, listIndex, e.table[1], e.table[0]);
            real.buildText(e.table[1], LINK + o);
            real.addPopupArticle(dictId, LINK + o, 1, wordIndex, listIndex, e.table[1], e.table[0]);
        }
        if (e.example != null) {
            real.buildHideBlock(dictId, EXAMPLE + o, 0, l.examplesLabel, 0);
            real.buildHideControl(dictId, EXAMPLE + o, 0);
            real.buildText("\n" + l.examplesLabel, EXAMPLE + o);
            real.buildHideControl(dictId, EXAMPLE + o, 1);
            real.buildText("\n" + e.example, EXAMPLE + o);
            real.buildHideBlock(dictId, EXAMPLE + o, 1, l.examplesLabel, 0);
        }
        int target = e.see == null ? -1 : exact(l, e.see);
        if (target >= 0) {
            real.buildText("\n\u2192 ", TEXT + o);
            real.buildLink(dictId, LINK + o, 0, listIndex, target, e.see, 0, e.see, 0);
            real.buildText(e.see, LINK + o);
            real.buildLink(dictId, LINK + o, 1, listIndex, target, e.see, 0, e.see, 0);
        }
        if (e.table != null) {
            real.buildText("\n", TEXT + o);
            real.buildLabel(dictId, TEXT + o, 0, e.table[0], 0);
            real.buildLabel(dictId, TEXT + o, 1, e.table[0], 0);
            real.buildTable(dictId, TEXT + o, 0, e.table[0], e.table[1], "");
            for (String row : e.table[2].split(";")) {
                real.buildTableRow(dictId, TEXT + o, 0);
                String[] cells = row.split(",");
                for (int c = 0; c < cells.length; c++) {
                    real.buildTableCol(dictId, TEXT + o, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", "", "", "");
                    // the first column in the source language, the others in the target language
                    real.buildText(cells[c], (c == 0 ? EXAMPLE : TRANS) + o);
                    real.buildTableCol(dictId, TEXT + o, 1, 0, 0, 0, 0, "", 0, "", 0, 0, "", "", "", "");
                }
                real.buildTableRow(dictId, TEXT + o, 1);
            }
            real.buildTable(dictId, TEXT + o, 1, e.table[0], e.table[1], "");
        }
        if (e.picture >= 0 && e.picture < pictures.size()) {
            byte[] png = pictures.get(e.picture);
            int w = readInt(png, 16), h = readInt(png, 20);
            real.buildText("\n", TEXT + o);
            real.buildImage(e.picture, -1, -1, 0, w, String.valueOf(e.picture), h, e.word, png.length, 0);
        }
        return 0;
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    /** Nothing to free: translateWord hands the whole article to the callbacks before it returns. */
    @Implementation
    protected void clearTranslate(int nativeId) {
    }

    /** PNG bytes of a picture (P lines, in order), or null. */
    @Implementation
    protected byte[] getWordPicture(int nativeId, int index, int min) {
        return index >= 0 && index < pictures.size() ? pictures.get(index) : null;
    }

    // ---- sound: each sound is a tone (Hz, ms) played as 16-bit mono PCM through Native.buildSound

    /** Sound of the word in the current list, else in any dictionary list; -1 if none. */
    private int soundIndex(String text) {
        List<WordList> order = new ArrayList<>(lists.subList(0, baseLists));
        order.add(0, list());
        for (WordList l : order) {
            int i = exact(l, text);
            if (i >= 0 && l.entries.get(i).sound >= 0) return l.entries.get(i).sound;
        }
        return -1;
    }

    private int play(int index) {
        if (index < 0 || index >= sounds.size()) return -1;
        int hz = sounds.get(index)[0], n = RATE * sounds.get(index)[1] / 1000;
        byte[] pcm = new byte[2 * n];
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1.0, Math.min(i, n - i) / (RATE / 100.0));
            int v = (int) (12000 * fade * Math.sin(2 * Math.PI * hz * i / RATE));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        real.buildSound(pcm, pcm.length, RATE);
        return index;
    }

    @Implementation
    protected int getSoundIndexByText(int nativeId, String text) {
        return soundIndex(text);
    }

    @Implementation
    protected boolean IsWordHasSound(int nativeId, String word) {
        return soundIndex(word) >= 0;
    }

    @Implementation
    protected boolean PlaySoundByText(int nativeId, String word) {
        return play(soundIndex(word)) >= 0;
    }

    /** Plays the sound and returns its index, or -1 if there is none. */
    @Implementation
    protected int playSoundByIndex(int nativeId, int index, int unused, int unused2, int flags) {
        return play(index);
    }

    // ---- searches

    /**
     * Scores every word of the list (-1 = no hit), puts the hits (best score first) into a new result list after the
     * dictionary lists, which becomes current, reporting each to doUpdateSearch(resultList, count) until it returns false, then the end
     * (-2, or -3 past maxHits). Returns the index of the result list.
     */
    private int search(int list, int maxHits, ToIntFunction<Entry> score) {
        WordList src = list >= 0 && list < baseLists ? lists.get(list) : list().source != null ? list().source : list();
        resetSearch(0);
        WordList result = new WordList(src.from, src.to, SEARCH_LIST, src.examplesLabel, src);
        lists.add(result);
        int id = current = lists.size() - 1;
        List<int[]> hits = new ArrayList<>();
        for (int i = 0; i < src.entries.size(); i++) {
            int s = score.applyAsInt(src.entries.get(i));
            if (s >= 0) hits.add(new int[] {s, i});
        }
        hits.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        boolean running = real.doUpdateSearch(SEARCH_START, 0);
        for (int k = 0; running && k < hits.size() && k < maxHits; k++) {
            result.entries.add(src.entries.get(hits.get(k)[1]));
            running = real.doUpdateSearch(id, result.entries.size());
        }
        real.doUpdateSearch(hits.size() > maxHits ? SEARCH_OVERFLOW : SEARCH_STOP, result.entries.size());
        return id;
    }

    private static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int diag = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int up = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diag + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diag = up;
            }
        }
        return row[b.length()];
    }

    private ToIntFunction<Entry> similar(String text, int maxDistance) {
        String q = fold(text);
        return e -> {
            int d = distance(fold(e.word), q);
            return d <= maxDistance ? d : -1;
        };
    }

    private String sortedLetters(String s) {
        char[] c = String.join("", tokens(fold(s))).toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    @Implementation
    protected int prepareQueryAndDoWildCardSearch(int nativeId, int list, String word, int maxHits, boolean all, Object out) {
        StringBuilder re = new StringBuilder();
        for (char ch : fold(word).toCharArray()) re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
        Pattern p = Pattern.compile(re.toString());
        return search(list, maxHits, e -> p.matcher(fold(e.word)).matches() ? 0 : -1);
    }

    /** Words within 1 edit (queries up to 4 letters) or 2 edits. */
    @Implementation
    protected int doFuzzySearch(int nativeId, String text, int maxHits, int unused) {
        return search(-1, maxHits, similar(text, fold(text).length() <= 4 ? 1 : 2));
    }

    @Implementation
    protected int doSpellingSearch(int nativeId, String text) {
        return search(-1, MAX_HITS, similar(text, 2));
    }

    @Implementation
    protected int doAnagramSearch(int nativeId, String text) {
        String key = sortedLetters(text);
        return search(-1, MAX_HITS, e -> sortedLetters(e.word).equals(key) ? 0 : -1);
    }

    /** Words whose article (headword, translation, example) holds every word of the query. */
    @Implementation
    protected int doFullTextSearch(int nativeId, String text, int maxHits) {
        List<String> query = tokens(fold(text));
        return search(-1, maxHits, e -> tokens(fold(e.word + " " + e.translation + " " + (e.example == null ? "" : e.example)))
                .containsAll(query) && !query.isEmpty() ? 0 : -1);
    }

    /** Drops the result lists; a result list that was current gives way to the list it searched. */
    @Implementation
    protected void resetSearch(int nativeId) {
        if (current >= baseLists) current = lists.indexOf(list().source);
        lists.subList(baseLists, lists.size()).clear();
    }
}
