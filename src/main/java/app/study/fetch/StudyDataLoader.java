/*
 * Builds one StudyData per vocab id in an item queue, in queue order, from data that per-type
 * loaders already hold, and hands the whole list to the callback. startLoadBasic fills only vocab
 * and favorite data, while startLoadFull adds examples, Collins data, roots, affixes, synonyms,
 * phrases, syllables, exam frequency, notes, mnemonic cards and, on request, scene data. Both
 * paths share one list and a load-state flag that blocks a start while another is marked in
 * progress. The list is rebuilt in place on each load.
 */
package app.study.fetch;

import android.content.Context;

import app.prilevik.cache.PrileVikCache;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.AffixLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsExampleLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsFreqLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.CollinsSenseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExamFrequencyLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExampleLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ExtRelatedVocabLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.IsFavoriteLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.MnemonicLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoaderV2;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.OriginalExampleLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.PastExamExampleLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.PhraseLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.RootLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SceneLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SyllableLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.SynonymLoader;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.VocabLoader;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StudyDataLoader {

    private final Context context;
    private StudyDataCallback callback;
    /**
     * Reused for every load: it is cleared and refilled, and this same instance is what
     * onDataLoaded receives, so a caller that keeps it sees it change on the next load.
     */
    private final List<StudyData> studyDataList = new ArrayList<>();
    /**
     * Load state: -1 before any load, 2 while a list is being built, 1 once it has been handed
     * out; only 2 blocks a new start.
     */
    private int loadState = -1;
    /**
     * Key for the related-vocab lookup in loadAllData, read once from PrileVikCache at
     * construction; it keeps its initial value when the cache has no user data.
     */
    private String prileVikId = "";

    public StudyDataLoader(Context context) {
        this.context = context;
        PrileVikApi.UserPrileVikData data = PrileVikCache.getUserPrileVik(context);
        if (data != null) {
            prileVikId = data.prilevik.id;
        }
    }

    /**
     * Each vocab id yields one entry even if the vocab map lacks it, in which case the vocab data
     * is set to null.
     */
    private void loadVocabAndFavorite(String dictId, List<String> vocabIdList) {
        Map<String, VocabApi.VocabData> vocabDataMap = VocabLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, Boolean> favoriteMap = IsFavoriteLoader.getInstance(context).getCached(dictId, vocabIdList);

        studyDataList.clear();

        for (String vocabId : vocabIdList) {
            StudyData data = new StudyData();
            data.setVocabData(vocabDataMap.get(vocabId));
            // The Boolean is checked before use because unboxing a missing entry would throw;
            // without an entry the favorite flag keeps StudyData's own value.
            if (favoriteMap.get(vocabId) != null) {
                data.setFavorite(favoriteMap.get(vocabId));
            }
            studyDataList.add(data);
        }
        notifyCallback();
    }

    /**
     * Reads each cached map once for the whole id list, then assembles the items; every map except
     * the related-vocab one is keyed by dictId.
     */
    private void loadAllData(String dictId, List<String> vocabIdList, boolean withSceneData) {
        Map<String, VocabApi.VocabData> vocabDataMap = VocabLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.VocabExampleData> vocabExampleDataMap = ExampleLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.VocabExtExampleData> pastExamData = PastExamExampleLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.GetExampleRelatedVocabObject> extData = ExtRelatedVocabLoader.getInstance(context).getCached(prileVikId, vocabIdList);
        Map<String, VocabApi.OriginalExampleWrapper> originalExamData = OriginalExampleLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, CollinsApi.CollinsSenseData> collinsData = CollinsSenseLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, List<CollinsApi.CollinsExampleData>> collinsExample = CollinsExampleLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, CollinsApi.CollinsWordFreqData> collinsFreq = CollinsFreqLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, AffixApi.AffixData> mnemonicMap = AffixLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, RootApi.SingleRootData> rootMap = RootLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, SynonymApi.SynonymsData> synonymMap = SynonymLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.WordLogAggs> sceneMap = SceneLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, NoteApi.AggNoteResp> noteDataMap = NoteLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, NoteApi.AggNoteRespV2> noteV2DataMap = NoteLoaderV2.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, PhraseApi.UserPhraseWord> phraseMap = PhraseLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.Syllable> syllableMap = SyllableLoader.Companion.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, VocabApi.ExamFrequency> examFreqMap = ExamFrequencyLoader.getInstance(context).getCached(dictId, vocabIdList);
        Map<String, AskAiApi.MnemonicCard> mnemonicCardMap = MnemonicLoader.getInstance(context).getCached(dictId, vocabIdList);

        studyDataList.clear();

        for (String vocabId : vocabIdList) {
            StudyData data = new StudyData();
            data.setVocabData(vocabDataMap.get(vocabId));
            // These wrapper types are null-checked because their inner lists are read through a
            // field, which would throw on a missing entry.
            if (vocabExampleDataMap.get(vocabId) != null) {
                data.setExampleDataList(vocabExampleDataMap.get(vocabId).examples);
            }
            if (pastExamData.get(vocabId) != null) {
                data.setPastExamExampleDataList(pastExamData.get(vocabId).examples);
            }
            if (extData.get(vocabId) != null) {
                data.setExtExampleRelatedVocabDataList(extData.get(vocabId).extExampleRelatedVocabs);
            }

            if (originalExamData.get(vocabId) != null) {
                data.setOriginalExampleDataList(originalExamData.get(vocabId).originalExamples);
            }

            // Collins, root, phrase, syllable, exam-frequency, affix, synonym, note and mnemonic
            // values are set as the loaders return them, so a missing id gives null.
            data.setCollinsSenseData(collinsData.get(vocabId));
            data.setCollinsExampleDataList(collinsExample.get(vocabId));
            data.setCollinsWordFreqData(collinsFreq.get(vocabId));

            data.setRootData(rootMap.get(vocabId));

            data.setPhraseWord(phraseMap.get(vocabId));

            data.setSyllable(syllableMap.get(vocabId));

            data.setExamFrequency(examFreqMap.get(vocabId));

            data.setAffixData(mnemonicMap.get(vocabId));
            data.setSynonymsData(synonymMap.get(vocabId));

            // Scene data is attached only when the caller asks for it and the loader has an entry;
            // otherwise StudyData's own value stays.
            if (withSceneData && sceneMap.get(vocabId) != null) {
                data.setSceneData(sceneMap.get(vocabId));
            }

            data.setNoteData(noteDataMap.get(vocabId));

            data.setNoteDataV2(noteV2DataMap.get(vocabId));

            data.setMnemonic(mnemonicCardMap.get(vocabId));
            studyDataList.add(data);
        }
        notifyCallback();
    }

    /**
     * The state becomes 1 before the callback runs, so a callback may start the next load. With no
     * callback the list is still built and kept.
     */
    private void notifyCallback() {
        loadState = 1;
        if (callback != null) {
            callback.onDataLoaded(studyDataList);
        }
    }

    /**
     * Marks state 2 before building; a second start while the state is 2 returns at once without
     * loading or notifying. Ids are taken in queue order, so the list lines up with the queue:
     * queue [a, b] gives items for a then b.
     */
    public void startLoadFull(String dictId, ItemDataQueue itemDataQueue, boolean withSceneData) {
        if (loadState == 2) return;
        loadState = 2;

        List<LearnApi.ItemData> itemList = itemDataQueue.getItems();
        List<String> vocabIdList = new ArrayList<>(itemList.size());

        for (int j = 0; j < itemList.size(); j++) {
            vocabIdList.add(itemList.get(j).itemId);
        }
        loadAllData(dictId, vocabIdList, withSceneData);
    }

    /**
     * Same guard and id order as startLoadFull, but only vocab and favorite data are built.
     */
    public void startLoadBasic(String dictId, ItemDataQueue itemDataQueue) {
        if (loadState == 2) return;
        loadState = 2;

        List<LearnApi.ItemData> itemList = itemDataQueue.getItems();
        List<String> vocabIdList = new ArrayList<>(itemList.size());

        for (int j = 0; j < itemList.size(); j++) {
            vocabIdList.add(itemList.get(j).itemId);
        }
        loadVocabAndFavorite(dictId, vocabIdList);
    }

    /**
     * A null callback is allowed; the list is then built without being delivered.
     */
    public void setCallback(StudyDataCallback callback) {
        this.callback = callback;
    }
}
