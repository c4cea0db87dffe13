/*
 * Sorts the word lists of a native dictionary engine by type and builds the two Dictionary objects
 * that share this group. The constructor walks every list once, putting indexes into dictionary,
 * full-text, auxiliary, info and morphology buckets. It then makes each visible list current on
 * the primary Dictionary to map language-pair strings to list indexes, and copies the words of the
 * info lists. Both Dictionaries receive the listener given to setListener. release closes the
 * engines and the morphology provider and asks the listener to release its resources.
 */
package com.evrivo.core;

import android.content.Context;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.lookup.LookupRegistry;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.engine.WordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DictionaryGroup {
  /**
   * List type to an ArrayList of list indexes of that type; filled only in the constructor and
   * returned as is, not copied, by the getters.
   */
  private HashMap wordListsByType;
  private Dictionary primaryDictionary;
  private JNIEngine dictionaryEngine;
  private JNIEngine secondaryEngine;
  private MorphoEngine provider;
  /**
   * Word position to word text gathered from every additional-info list; a later list overwrites
   * positions an earlier one already filled.
   */
  private HashMap positionMap;
  /**
   * Word count to the indexes of the kept dictionary lists with that many words, in engine order.
   */
  private HashMap wordListsByDictionary;
  private Context context;
  private LookupRegistry listener;
  private Dictionary secondaryDictionary;
  /**
   * Language-pair string, as LanguagePair.toString gives it, to the index of a visible dictionary
   * list.
   */
  private HashMap dictionaryIndexByName;
  /**
   * Same mapping for visible full-text search lists, consulted after dictionary lists in indexOf.
   */
  private HashMap auxIndexByName;

  public DictionaryGroup(JNIEngine eng, JNIEngine secEng, MorphoEngine mp, Context ctx) {
    positionMap = new HashMap();
    wordListsByDictionary = new HashMap();
    context = ctx;
    dictionaryEngine = eng;
    provider = mp;
    secondaryEngine = secEng;

    ArrayList dictionaryLists;
    ArrayList aux;
    ArrayList full;
    ArrayList info;
    ArrayList morpho;
    wordListsByType = new HashMap();

    int n = eng.getNumberOfLists();
    JNIEngine.eWordListType prevType = null;

    dictionaryLists = new ArrayList(3);
    info = new ArrayList(5);
    full = new ArrayList(5);
    aux = new ArrayList(5);
    morpho = new ArrayList(1);

    // Both engines are switched to each list as it is visited, so both end on the last list.
    for (int i = 0; i < n; i++) {
      eng.setCurrentWordlist(i);
      secEng.setCurrentWordlist(i);
      WordList wl = eng.getWordList(i);
      JNIEngine.eWordListType t = wl.getType();
      switch (t) {
        case FULL_SEARCH_TEXT:
          full.add(Integer.valueOf(i));
          continue;
        case FULL_TEXT_AUXILIARY:
          aux.add(Integer.valueOf(i));
          continue;
        case ADDITIONAL_INFO:
          info.add(Integer.valueOf(i));
          continue;
        case MORPHOLOGY_ARTICLES:
          morpho.add(Integer.valueOf(i));
          continue;
        // Only the first dictionary-like type seen is kept: if a DICTIONARY list comes first,
        // later IN_APP lists are skipped, and the reverse.
        case DICTIONARY:
          if (prevType == null) prevType = t;
          if (prevType == t) {
            dictionaryLists.add(Integer.valueOf(i));
          } else {
            continue;
          }
          // Kept lists are also grouped by size; e.g. lists 0 and 2 with 5000 words each both go
          // under key 5000.
          Integer k = wl.getCount();
          LinkedList sameCount = (LinkedList) wordListsByDictionary.get(k);
          if (sameCount == null) {
            sameCount = new LinkedList();
            wordListsByDictionary.put(k, sameCount);
          }
          sameCount.add(Integer.valueOf(i));
          continue;
        // In-app lists count only while in-app support is enabled, and follow the same first-type
        // rule.
        case IN_APP:
          if (LaunchApplication.isInAppEnabled()) {
            if (prevType == null) prevType = t;
            if (prevType == t) {
              dictionaryLists.add(Integer.valueOf(i));
            } else {
              continue;
            }
            k = wl.getCount();
            sameCount = (LinkedList) wordListsByDictionary.get(k);
            if (sameCount == null) {
              sameCount = new LinkedList();
              wordListsByDictionary.put(k, sameCount);
            }
            sameCount.add(Integer.valueOf(i));
          }
          continue;
      }
    }

    wordListsByType.put(JNIEngine.eWordListType.DICTIONARY, dictionaryLists);
    wordListsByType.put(JNIEngine.eWordListType.ADDITIONAL_INFO, info);
    wordListsByType.put(JNIEngine.eWordListType.FULL_SEARCH_TEXT, full);
    wordListsByType.put(JNIEngine.eWordListType.FULL_TEXT_AUXILIARY, aux);
    wordListsByType.put(JNIEngine.eWordListType.MORPHOLOGY_ARTICLES, morpho);

    dictionaryIndexByName = new HashMap();
    auxIndexByName = new HashMap();

    // The morphology base is passed only when a provider exists; otherwise null.
    primaryDictionary = new Dictionary(ctx, eng, mp != null ? mp.getMorphoBase() : null, this);

    // Hidden lists stay out of the name map; if two visible lists share a pair, the later index
    // wins.
    for (Iterator iterator = dictionaryLists.iterator(); iterator.hasNext();) {
      final Integer list = (Integer)iterator.next();
      if (!primaryDictionary.isHiddenList(list.intValue())) {
        primaryDictionary.setCurrentList(list.intValue());
        dictionaryIndexByName.put(primaryDictionary.getLanguagePair().toString(), list);
      }
    }

    for (Iterator iterator = full.iterator(); iterator.hasNext();) {
      final Integer list = (Integer)iterator.next();
      if (!primaryDictionary.isHiddenList(list.intValue())) {
        primaryDictionary.setCurrentList(list.intValue());
        auxIndexByName.put(primaryDictionary.getLanguagePair().toString(), list);
      }
    }

    for (Iterator iterator = info.iterator(); iterator.hasNext();) {
      final Integer list = (Integer)iterator.next();
      primaryDictionary.setCurrentList(list.intValue());
      // Reads every word of the info list now made current on the primary Dictionary.
      for (int l = 0; l < primaryDictionary.getWordCount(); l++) {
        positionMap.put(Integer.valueOf(l), primaryDictionary.getWord(l));
      }
    }

    secondaryDictionary = new Dictionary(ctx, secEng, mp != null ? mp.getMorphoBase() : null, this);
  }

  public final LookupRegistry getListener() {
    return listener;
  }

  /**
   * Dictionary lists take precedence over full-text lists for the same pair; null when neither has
   * it.
   */
  public final Integer indexOf(LanguagePair p) {
    if (dictionaryIndexByName.containsKey(p.toString())) {
      return (Integer) dictionaryIndexByName.get(p.toString());
    } else {
      return (Integer) auxIndexByName.get(p.toString());
    }
  }

  /**
   * Null when no kept dictionary list has exactly that word count.
   */
  public final LinkedList getWordLists(int wordCount) {
    return (LinkedList) wordListsByDictionary.get(wordCount);
  }

  public final void setListener(LookupRegistry registry) {
    listener = registry;
    primaryDictionary.setListener(registry);
    secondaryDictionary.setListener(registry);
  }

  public final Dictionary getSecondaryDictionary() {
    return secondaryDictionary;
  }

  /**
   * Parses each stored key back into a LanguagePair and returns the first whose source id matches;
   * HashMap order decides among several matches, and -1 means none.
   */
  public final Integer findDictionaryIndex(int lang) {
    for (Iterator iterator = dictionaryIndexByName.keySet().iterator(); iterator.hasNext();) {
      String t = (String)iterator.next();
      LanguagePair c = new LanguagePair(t);
      if (c.getSource().id == lang) {
        return (Integer) dictionaryIndexByName.get(t);
      }
    }

    return -1;
  }

  public final synchronized JNIEngine getDictionaryEngine() {
    return dictionaryEngine;
  }

  public final synchronized JNIEngine getSecondaryEngine() {
    return secondaryEngine;
  }

  public final synchronized List getDictionaryLists() {
    return (List)wordListsByType.get(JNIEngine.eWordListType.DICTIONARY);
  }

  public final synchronized List getAdditionalInfoLists() {
    return (List)wordListsByType.get(JNIEngine.eWordListType.ADDITIONAL_INFO);
  }

  public final synchronized List getFullSearchLists() {
    return (List)wordListsByType.get(JNIEngine.eWordListType.FULL_SEARCH_TEXT);
  }

  public final synchronized List getAuxiliaryLists() {
    return (List)wordListsByType.get(JNIEngine.eWordListType.FULL_TEXT_AUXILIARY);
  }

  public final synchronized List getMorphologyLists() {
    return (List)wordListsByType.get(JNIEngine.eWordListType.MORPHOLOGY_ARTICLES);
  }

  /**
   * Makes the first dictionary list current on the shared primary Dictionary before returning it;
   * null when there are no dictionary lists.
   */
  public final Dictionary getFirstDictionary() {
    if (((ArrayList) wordListsByType.get(JNIEngine.eWordListType.DICTIONARY)).size() > 0) {
      primaryDictionary.setCurrentList(((Integer)((ArrayList) wordListsByType.get(JNIEngine.eWordListType.DICTIONARY)).get(0)).intValue());
      return primaryDictionary;
    }
    return null;
  }

  public final Dictionary getPrimaryDictionary() {
    return primaryDictionary;
  }

  public final void release() {
    if (dictionaryEngine != null) dictionaryEngine.close();
    if (provider != null) provider.close();
    if (secondaryEngine != null) secondaryEngine.close();
    // The listener exists only after setListener has been called.
    if (listener != null) listener.releaseAll();
  }
}
