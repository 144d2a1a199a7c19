/*
 * Keeps one in-memory store of word-related data for the whole process, with one HashMap for each
 * kind of data. Each entry sits under a composite key that HyphenUtil.joinWithHyphen builds from a
 * book id and a word id or text. Callers fill a kind with its put method, passing a book id and a
 * map from id or text to value. They read a batch back with the matching get method, which
 * rebuilds each composite key and returns the hits under the caller's own ids. Every public method
 * synchronizes on the single instance, so one lock orders all reads, writes, key listings and
 * clearAll across every kind.
 */
package app.wordcache;

import android.text.TextUtils;

import app.text2.HyphenUtil;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordDataCache {
    /**
     * Each of these nineteen maps is keyed by the composite book-and-id key, never by a bare id,
     * and is touched only inside synchronized methods of this instance. None has a size limit, and
     * nothing removes single entries: a key stays until a later put with the same key replaces it
     * or clearAll drops it.
     */
    private final HashMap<String, VocabApi.VocabData> vocabs = new HashMap<>();
    private final HashMap<String, VocabApi.VocabExampleData> vocabExamples = new HashMap<>();
    private final HashMap<String, NoteApi.AggNoteResp> aggNotes = new HashMap<>();
    private final HashMap<String, NoteApi.AggNoteRespV2> aggNotesV2 = new HashMap<>();
    private final HashMap<String, VocabApi.VocabExtExampleData> extExamples = new HashMap<>();
    private final HashMap<String, VocabApi.OriginalExampleWrapper> originalExamples = new HashMap<>();
    private final HashMap<String, VocabApi.GetExampleRelatedVocabObject> exampleRelatedVocabs = new HashMap<>();
    private final HashMap<String, CollinsApi.CollinsSenseData> collinsSenses = new HashMap<>();
    /**
     * Unlike the other maps, this one holds a List per key, and that List is the caller's own
     * object. Changes made to it after the put show up in later reads.
     */
    private final HashMap<String, List<CollinsApi.CollinsExampleData>> collinsExamples = new HashMap<>();
    private final HashMap<String, CollinsApi.CollinsWordFreqData> collinsWordFreqs = new HashMap<>();
    private final HashMap<String, AffixApi.AffixData> affixes = new HashMap<>();
    private final HashMap<String, RootApi.SingleRootData> roots = new HashMap<>();
    private final HashMap<String, PhraseApi.UserPhraseWord> phraseWords = new HashMap<>();
    private final HashMap<String, VocabApi.Syllable> syllables = new HashMap<>();
    private final HashMap<String, VocabApi.ExamFrequency> examFrequencies = new HashMap<>();
    private final HashMap<String, SynonymApi.SynonymsData> synonyms = new HashMap<>();
    private final HashMap<String, VocabApi.WordLogAggs> wordLogAggs = new HashMap<>();
    /**
     * Values are boxed Booleans, so a stored false stays distinct from an absent key, and a null
     * put here is stored as a null value.
     */
    private final HashMap<String, Boolean> flags = new HashMap<>();
    private final HashMap<String, AskAiApi.MnemonicCard> mnemonicCards = new HashMap<>();

    /**
     * The holder class is loaded, and INSTANCE is built, on the first call. Class initialization
     * in the JVM runs that construction once, even when several threads call this at the same
     * time.
     */
    public static WordDataCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final WordDataCache INSTANCE = new WordDataCache();
    }

    /**
     * Private, so getInstance is the only way to reach the cache; a second instance would carry
     * its own maps and its own lock and would share no data.
     */
    private WordDataCache() {
    }

    /**
     * Builds a new result map: for each id or text in the list it forms the same composite key
     * that putMnemonicCards made with this bookId, and copies a hit across under the caller's id.
     * Misses are skipped, not mapped to null. For example, after putMnemonicCards("b1", {"w1":
     * c1}), a call with ("b1", ["w1", "w2"]) returns {"w1": c1}. The map is new, but its values
     * are the cached objects themselves.
     */
    public synchronized Map<String, AskAiApi.MnemonicCard> getMnemonicCards(String bookId, List<String> idOrTextList) {
        Map<String, AskAiApi.MnemonicCard> contentDataList = new HashMap<>();

        // A repeated id writes the same key and value twice, so the result holds it once. An empty
        // list returns an empty map, and a null list throws NullPointerException at size().
        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            // The check uses containsKey rather than testing get for null, so a key stored with a
            // null value still appears in the result, mapped to null.
            if (mnemonicCards.containsKey(key)) {
                AskAiApi.MnemonicCard v = mnemonicCards.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    public synchronized Map<String, NoteApi.AggNoteResp> getAggNotes(String bookId, List<String> idOrTextList) {
        Map<String, NoteApi.AggNoteResp> agg = new HashMap<>();

        // Of the batch getters, only this one and getAggNotesV2 return early on an empty or null
        // bookId. The list is then never read, so even a null list causes no error here.
        if (TextUtils.isEmpty(bookId)) {
            return agg; // 返回空结果
        }

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (aggNotes.containsKey(key)) {
                NoteApi.AggNoteResp v = aggNotes.get(key);
                agg.put(idOrTextList.get(i), v);
            }
        }

        return agg;
    }

    /**
     * Same lookup as getAggNotes, but against the separate aggNotesV2 map; nothing written through
     * putAggNotes can be read here, and the reverse is also true.
     */
    public synchronized Map<String, NoteApi.AggNoteRespV2> getAggNotesV2(String bookId, List<String> idOrTextList) {
        Map<String, NoteApi.AggNoteRespV2> agg = new HashMap<>();

        if (TextUtils.isEmpty(bookId)) {
            return agg; // 返回空结果
        }

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (aggNotesV2.containsKey(key)) {
                NoteApi.AggNoteRespV2 v = aggNotesV2.get(key);
                agg.put(idOrTextList.get(i), v);
            }
        }

        return agg;
    }

    /**
     * This getter has no bookId guard: an empty or null bookId goes straight to joinWithHyphen.
     * Reads match writes as long as both sides pass the same bookId value.
     */
    public synchronized Map<String, VocabApi.OriginalExampleWrapper> getOriginalExamples(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.OriginalExampleWrapper> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (originalExamples.containsKey(key)) {
                VocabApi.OriginalExampleWrapper v = originalExamples.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Hits come back under the caller's ids, in a HashMap with no defined order. Callers that need
     * list order must walk their own list and look each id up in the result.
     */
    public synchronized Map<String, VocabApi.VocabExtExampleData> getExtExamples(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.VocabExtExampleData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (extExamples.containsKey(key)) {
                VocabApi.VocabExtExampleData v = extExamples.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Reads the phraseWords map only. Data for the same id under another kind, such as vocabs, is
     * separate and needs its own getter.
     */
    public synchronized Map<String, PhraseApi.UserPhraseWord> getPhraseWords(String bookId, List<String> idOrTextList) {
        Map<String, PhraseApi.UserPhraseWord> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (phraseWords.containsKey(key)) {
                PhraseApi.UserPhraseWord v = phraseWords.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * The returned map is created per call, so callers may add or remove entries in it freely;
     * only changes to the value objects themselves reach the cache.
     */
    public synchronized Map<String, RootApi.SingleRootData> getRoots(String bookId, List<String> idOrTextList) {
        Map<String, RootApi.SingleRootData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (roots.containsKey(key)) {
                RootApi.SingleRootData v = roots.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Runs while holding the instance lock, so a concurrent putWordLogAggs either finishes before
     * this loop starts or waits until it ends; a batch never sees a half-applied put.
     */
    public synchronized Map<String, VocabApi.WordLogAggs> getWordLogAggs(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.WordLogAggs> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (wordLogAggs.containsKey(key)) {
                VocabApi.WordLogAggs v = wordLogAggs.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Cost grows with the list length, with one composite key built and up to two hash lookups
     * (containsKey, then get) per id.
     */
    public synchronized Map<String, VocabApi.Syllable> getSyllables(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.Syllable> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (syllables.containsKey(key)) {
                VocabApi.Syllable v = syllables.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * A miss here only means nothing was put under this bookId and id since the last clearAll; it
     * says nothing about whether synonyms exist.
     */
    public synchronized Map<String, SynonymApi.SynonymsData> getSynonyms(String bookId, List<String> idOrTextList) {
        Map<String, SynonymApi.SynonymsData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (synonyms.containsKey(key)) {
                SynonymApi.SynonymsData v = synonyms.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Comparing the result's key set with the requested list tells a caller which ids are still
     * uncached, because misses are simply absent.
     */
    public synchronized Map<String, VocabApi.VocabData> getVocabs(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.VocabData> vocabDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (vocabs.containsKey(key)) {
                VocabApi.VocabData v = vocabs.get(key);
                vocabDataList.put(idOrTextList.get(i), v);
            }
        }
        return vocabDataList;
    }

    /**
     * Files each entry of affixMap under the composite key of bookId and the entry's key,
     * replacing any value already there. Keys not in affixMap are left as they were, and an empty
     * map changes nothing. A null affixMap throws NullPointerException at entrySet().
     */
    public synchronized void putAffixes(String bookId, Map<String, AffixApi.AffixData> affixMap) {
        for (Map.Entry<String, AffixApi.AffixData> entry : affixMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            affixes.put(key, entry.getValue());
        }
    }

    /**
     * Stores each list reference as given, not a copy. A caller that later clears or reuses a list
     * it passed in changes what getCollinsExamples returns.
     */
    public synchronized void putCollinsExamples(String bookId, Map<String, List<CollinsApi.CollinsExampleData>> collinsExampleMap) {
        for (Map.Entry<String, List<CollinsApi.CollinsExampleData>> entry : collinsExampleMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            collinsExamples.put(key, entry.getValue());
        }
    }

    /**
     * Holds the lock for the whole loop, so readers see either none or all of this batch, never
     * part of it.
     */
    public synchronized void putCollinsWordFreqs(String bookId, Map<String, CollinsApi.CollinsWordFreqData> collinsWordFreqMap) {
        for (Map.Entry<String, CollinsApi.CollinsWordFreqData> entry : collinsWordFreqMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            collinsWordFreqs.put(key, entry.getValue());
        }
    }

    /**
     * Writes go to collinsSenses only, and getCollinsSenses is their read side; both must receive
     * the same bookId for entries to be found.
     */
    public synchronized void putCollinsSenses(String bookId, Map<String, CollinsApi.CollinsSenseData> collinsSenseMap) {
        for (Map.Entry<String, CollinsApi.CollinsSenseData> entry : collinsSenseMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            collinsSenses.put(key, entry.getValue());
        }
    }

    /**
     * A repeated put for the same bookId and key replaces the stored value; it is never merged
     * with the old one.
     */
    public synchronized void putExamFrequencies(String bookId, Map<String, VocabApi.ExamFrequency> examFreqMap) {
        for (Map.Entry<String, VocabApi.ExamFrequency> entry : examFreqMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            examFrequencies.put(key, entry.getValue());
        }
    }

    /**
     * Reads of the stored values go through getVocabExamples, and the composite keys can be listed
     * through getVocabExampleKeys.
     */
    public synchronized void putVocabExamples(String bookId, Map<String, VocabApi.VocabExampleData> vocabExamplesMap) {
        for (Map.Entry<String, VocabApi.VocabExampleData> entry : vocabExamplesMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            vocabExamples.put(key, entry.getValue());
        }
    }

    /**
     * Values are kept by reference, so later changes to a stored object show up in the results of
     * getExampleRelatedVocabs.
     */
    public synchronized void putExampleRelatedVocabs(String bookId, Map<String, VocabApi.GetExampleRelatedVocabObject> exampleRelatedVocabsMap) {
        for (Map.Entry<String, VocabApi.GetExampleRelatedVocabObject> entry : exampleRelatedVocabsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            exampleRelatedVocabs.put(key, entry.getValue());
        }
    }

    /**
     * A false value is stored like true, so after this call getFlags reports such an id as present
     * with false, not as missing.
     */
    public synchronized void putFlags(String bookId, Map<String, Boolean> flagMap) {
        for (Map.Entry<String, Boolean> entry : flagMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            flags.put(key, entry.getValue());
        }
    }

    /**
     * Write side of getMnemonicCards; an entry is found only when the getter receives the same
     * bookId value that was used here.
     */
    public synchronized void putMnemonicCards(String bookId, Map<String, AskAiApi.MnemonicCard> mnemonicMap) {
        for (Map.Entry<String, AskAiApi.MnemonicCard> entry : mnemonicMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            mnemonicCards.put(key, entry.getValue());
        }
    }

    /**
     * Entries are stored even when bookId is empty or null. getAggNotes returns early for such a
     * bookId, so those entries cannot be read back through it.
     */
    public synchronized void putAggNotes(String bookId, Map<String, NoteApi.AggNoteResp> aggNotesMap) {
        for (Map.Entry<String, NoteApi.AggNoteResp> entry : aggNotesMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            aggNotes.put(key, entry.getValue());
        }
    }

    /**
     * The same empty-bookId case applies with getAggNotesV2, though such entries still appear in
     * getAggNoteV2Keys.
     */
    public synchronized void putAggNotesV2(String bookId, Map<String, NoteApi.AggNoteRespV2> aggNotesMap) {
        for (Map.Entry<String, NoteApi.AggNoteRespV2> entry : aggNotesMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            aggNotesV2.put(key, entry.getValue());
        }
    }

    /**
     * Overwrites per composite key, so a later batch for the same bookId updates only the ids it
     * contains.
     */
    public synchronized void putOriginalExamples(String bookId, Map<String, VocabApi.OriginalExampleWrapper> originalExamplesMap) {
        for (Map.Entry<String, VocabApi.OriginalExampleWrapper> entry : originalExamplesMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            originalExamples.put(key, entry.getValue());
        }
    }

    /**
     * Mirrors the other put methods for the extExamples map; getExtExamples is its read side.
     */
    public synchronized void putExtExamples(String bookId, Map<String, VocabApi.VocabExtExampleData> extExampleMap) {
        for (Map.Entry<String, VocabApi.VocabExtExampleData> entry : extExampleMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            extExamples.put(key, entry.getValue());
        }
    }

    /**
     * Values from phraseWordsMap are stored as they are, with no check, so a null value becomes a
     * present-but-null result in getPhraseWords.
     */
    public synchronized void putPhraseWords(String bookId, Map<String, PhraseApi.UserPhraseWord> phraseWordsMap) {
        for (Map.Entry<String, PhraseApi.UserPhraseWord> entry : phraseWordsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            phraseWords.put(key, entry.getValue());
        }
    }

    /**
     * Empties all nineteen maps under one lock, so no caller can see some kinds cleared and others
     * not. Objects handed out by earlier gets stay usable by their holders; only the cache's own
     * references are dropped.
     */
    public synchronized void clearAll() {
        vocabs.clear();
        vocabExamples.clear();
        aggNotes.clear();
        aggNotesV2.clear();
        extExamples.clear();
        originalExamples.clear();
        exampleRelatedVocabs.clear();
        collinsSenses.clear();
        collinsExamples.clear();
        collinsWordFreqs.clear();
        affixes.clear();
        roots.clear();
        phraseWords.clear();
        syllables.clear();
        examFrequencies.clear();
        synonyms.clear();
        wordLogAggs.clear();
        flags.clear();
        mnemonicCards.clear();
    }

    /**
     * Write side of getRoots; the same bookId must reach both calls for stored roots to be found.
     */
    public synchronized void putRoots(String bookId, Map<String, RootApi.SingleRootData> rootsMap) {
        for (Map.Entry<String, RootApi.SingleRootData> entry : rootsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            roots.put(key, entry.getValue());
        }
    }

    /**
     * Same batch lookup as the other getters, reading the affixes map; ids never put under this
     * bookId are left out.
     */
    public synchronized Map<String, AffixApi.AffixData> getAffixes(String bookId, List<String> idOrTextList) {
        Map<String, AffixApi.AffixData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (affixes.containsKey(key)) {
                AffixApi.AffixData v = affixes.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * The stored values are what getWordLogAggs returns later under the caller's ids.
     */
    public synchronized void putWordLogAggs(String bookId, Map<String, VocabApi.WordLogAggs> wordLogAggsMap) {
        for (Map.Entry<String, VocabApi.WordLogAggs> entry : wordLogAggsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            wordLogAggs.put(key, entry.getValue());
        }
    }

    /**
     * Returns a snapshot copy of the stored composite keys, not the caller-facing ids, taken under
     * the lock. Later puts or clearAll do not change the list, and its order follows HashMap
     * iteration, which is not defined.
     */
    public synchronized List<String> getAffixKeys() {
        List<String> keys = new ArrayList<>(affixes.keySet());
        return keys;
    }

    /**
     * Each syllable entry replaces any earlier one with the same composite key.
     */
    public synchronized void putSyllables(String bookId, Map<String, VocabApi.Syllable> syllablesMap) {
        for (Map.Entry<String, VocabApi.Syllable> entry : syllablesMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            syllables.put(key, entry.getValue());
        }
    }

    /**
     * Snapshot of the collinsExamples keys; the list is a new ArrayList, so editing it does not
     * touch the cache.
     */
    public synchronized List<String> getCollinsExampleKeys() {
        List<String> keys = new ArrayList<>(collinsExamples.keySet());
        return keys;
    }

    /**
     * Like the other puts, a null synonymsMap throws NullPointerException before anything is
     * written.
     */
    public synchronized void putSynonyms(String bookId, Map<String, SynonymApi.SynonymsData> synonymsMap) {
        for (Map.Entry<String, SynonymApi.SynonymsData> entry : synonymsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            synonyms.put(key, entry.getValue());
        }
    }

    /**
     * Composite keys only; a caller that wants bare ids must split them the way joinWithHyphen
     * joined them.
     */
    public synchronized List<String> getCollinsWordFreqKeys() {
        List<String> keys = new ArrayList<>(collinsWordFreqs.keySet());
        return keys;
    }

    /**
     * Feeds getVocabs and getVocabKeys; a value for the same bookId and id replaces the earlier
     * one.
     */
    public synchronized void putVocabs(String bookId, Map<String, VocabApi.VocabData> vocabsMap) {
        for (Map.Entry<String, VocabApi.VocabData> entry : vocabsMap.entrySet()) {
            String key = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            vocabs.put(key, entry.getValue());
        }
    }

    /**
     * Snapshot taken while holding the instance lock, so it reflects one consistent moment
     * relative to puts and clearAll.
     */
    public synchronized List<String> getCollinsSenseKeys() {
        List<String> keys = new ArrayList<>(collinsSenses.keySet());
        return keys;
    }

    /**
     * Returns an empty list after clearAll or before any putExamFrequencies call.
     */
    public synchronized List<String> getExamFrequencyKeys() {
        List<String> keys = new ArrayList<>(examFrequencies.keySet());
        return keys;
    }

    /**
     * Lists the keys of vocabExamples only, not those of extExamples or originalExamples, which
     * have their own key methods.
     */
    public synchronized List<String> getVocabExampleKeys() {
        List<String> keys = new ArrayList<>(vocabExamples.keySet());
        return keys;
    }

    /**
     * Snapshot copy; its size equals the count of distinct composite keys in extExamples at the
     * moment of the call.
     */
    public synchronized List<String> getExtExampleKeys() {
        List<String> keys = new ArrayList<>(extExamples.keySet());
        return keys;
    }

    /**
     * The list is built under the lock, so a concurrent put cannot change the map while it is
     * being copied.
     */
    public synchronized List<String> getExampleRelatedVocabKeys() {
        List<String> keys = new ArrayList<>(exampleRelatedVocabs.keySet());
        return keys;
    }

    /**
     * Includes keys whose stored value is null, since keySet covers every mapping.
     */
    public synchronized List<String> getMnemonicCardKeys() {
        List<String> keys = new ArrayList<>(mnemonicCards.keySet());
        return keys;
    }

    /**
     * Reads aggNotesV2 keys, including entries stored with an empty bookId that getAggNotesV2 will
     * not return.
     */
    public synchronized List<String> getAggNoteV2Keys() {
        List<String> keys = new ArrayList<>(aggNotesV2.keySet());
        return keys;
    }

    /**
     * Snapshot of originalExamples keys; later writes need a new call to show.
     */
    public synchronized List<String> getOriginalExampleKeys() {
        List<String> keys = new ArrayList<>(originalExamples.keySet());
        return keys;
    }

    /**
     * The copy lets a caller iterate freely while other threads keep writing to the cache.
     */
    public synchronized List<String> getPhraseWordKeys() {
        List<String> keys = new ArrayList<>(phraseWords.keySet());
        return keys;
    }

    /**
     * Keys come back in HashMap order, so the same contents may list in a different order from one
     * call to another.
     */
    public synchronized List<String> getRootKeys() {
        List<String> keys = new ArrayList<>(roots.keySet());
        return keys;
    }

    /**
     * Returns composite keys for wordLogAggs, one per distinct bookId-and-id pair put since the
     * last clear.
     */
    public synchronized List<String> getWordLogAggKeys() {
        List<String> keys = new ArrayList<>(wordLogAggs.keySet());
        return keys;
    }

    /**
     * Snapshot of syllables keys; an empty list means nothing has been put since the last
     * clearAll.
     */
    public synchronized List<String> getSyllableKeys() {
        List<String> keys = new ArrayList<>(syllables.keySet());
        return keys;
    }

    /**
     * New ArrayList each call, so the caller owns and may change it.
     */
    public synchronized List<String> getSynonymKeys() {
        List<String> keys = new ArrayList<>(synonyms.keySet());
        return keys;
    }

    /**
     * Lists every cached vocab key across all book ids, not just one book.
     */
    public synchronized List<String> getVocabKeys() {
        List<String> keys = new ArrayList<>(vocabs.keySet());
        return keys;
    }

    /**
     * Each value returned is the stored List instance itself, so editing it through the result
     * also changes the cached data.
     */
    public synchronized Map<String, List<CollinsApi.CollinsExampleData>> getCollinsExamples(String bookId, List<String> idOrTextList) {
        Map<String, List<CollinsApi.CollinsExampleData>> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (collinsExamples.containsKey(key)) {
                List<CollinsApi.CollinsExampleData> v = collinsExamples.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Batch lookup against collinsWordFreqs; misses are absent from the result, not null.
     */
    public synchronized Map<String, CollinsApi.CollinsWordFreqData> getCollinsWordFreqs(String bookId, List<String> idOrTextList) {
        Map<String, CollinsApi.CollinsWordFreqData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (collinsWordFreqs.containsKey(key)) {
                CollinsApi.CollinsWordFreqData v = collinsWordFreqs.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Reads collinsSenses with the same key rule that putCollinsSenses used to write them.
     */
    public synchronized Map<String, CollinsApi.CollinsSenseData> getCollinsSenses(String bookId, List<String> idOrTextList) {
        Map<String, CollinsApi.CollinsSenseData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (collinsSenses.containsKey(key)) {
                CollinsApi.CollinsSenseData v = collinsSenses.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Returns an empty map for an empty list, and throws NullPointerException for a null one.
     */
    public synchronized Map<String, VocabApi.ExamFrequency> getExamFrequencies(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.ExamFrequency> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (examFrequencies.containsKey(key)) {
                VocabApi.ExamFrequency v = examFrequencies.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Results are keyed by the ids as the caller passed them, so two ids that differ only in case
     * are looked up separately.
     */
    public synchronized Map<String, VocabApi.VocabExampleData> getVocabExamples(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.VocabExampleData> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (vocabExamples.containsKey(key)) {
                VocabApi.VocabExampleData v = vocabExamples.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * A repeated id in the list yields one entry, because both puts into the result write the same
     * key.
     */
    public synchronized Map<String, VocabApi.GetExampleRelatedVocabObject> getExampleRelatedVocabs(String bookId, List<String> idOrTextList) {
        Map<String, VocabApi.GetExampleRelatedVocabObject> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (exampleRelatedVocabs.containsKey(key)) {
                VocabApi.GetExampleRelatedVocabObject v = exampleRelatedVocabs.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }

    /**
     * Missing ids are absent, not false, so unboxing get on the result for a missing id throws
     * NullPointerException. Callers should check containsKey before treating the value as a
     * boolean.
     */
    public synchronized Map<String, Boolean> getFlags(String bookId, List<String> idOrTextList) {
        Map<String, Boolean> contentDataList = new HashMap<>();

        for (int i = 0; i < idOrTextList.size(); i++) {
            String key = HyphenUtil.joinWithHyphen(bookId, idOrTextList.get(i));
            if (flags.containsKey(key)) {
                Boolean v = flags.get(key);
                contentDataList.put(idOrTextList.get(i), v);
            }
        }
        return contentDataList;
    }
}
