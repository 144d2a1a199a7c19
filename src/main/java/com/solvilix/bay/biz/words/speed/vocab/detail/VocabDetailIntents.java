/*
 * Builds and reads the Intent that opens VocabDetailActivityV2 for one word. The deprecated
 * builders copy every argument into an extra under a fixed string key. fromIntent reads those keys
 * back into a WordDetail and uses a default whenever a key is absent. The key strings must stay in
 * step on both sides, because a key changed on one side silently falls back to its default on the
 * other. openVocabDetail is the other entry point and delegates to WordDetailArgs, while
 * startVocabDetail starts the activity with an Intent made by newIntentWithScene.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import app.words.detail.WordDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only. Object extras are read back with getSerializableExtra, so each payload
 * type, and each ArrayList passed in, must be Serializable for the round trip to work.
 */
public final class VocabDetailIntents {

    /**
     * Writes 26 extras under fixed keys, with key_load_scene forced to false. It writes neither
     * key_scene nor key_load_labels, so fromIntent yields aggNoteV2Loaded false, wordLogAggsLoaded
     * false and a null wordLogAggs for these intents.
     */
    @Deprecated
    public static Intent newIntent(
            @NonNull Context ctx,
            @NonNull boolean withFavoriteAdd,
            @Nullable String wordStr,
            @NonNull String category,
            boolean loadVocab,
            @Nullable VocabApi.VocabData vocabData,
            boolean loadExamples,
            @Nullable ArrayList<VocabApi.ExampleData> examples,
            boolean loadExtExamples,
            @Nullable ArrayList<VocabApi.ExtExampleData> extExamples,
            boolean loadOriginalCorpus,
            @Nullable ArrayList<VocabApi.OriginalExample> origExamples,
            boolean loadCollinsSense,
            @Nullable CollinsApi.CollinsSenseData collinsSense,
            @Nullable ArrayList<CollinsApi.CollinsExampleData> collinsExamples,
            @Nullable CollinsApi.CollinsWordFreqData collinsWordFreq,
            boolean loadRoot,
            @Nullable RootApi.SingleRootData rootData,
            boolean loadAffix,
            @Nullable AffixApi.AffixData affixData,
            boolean loadSynonym,
            @Nullable SynonymApi.SynonymsData synonyms,
            boolean loadAppletStatus,
            @Nullable AppletStatus appletStatus,
            boolean loadAggNote,
            @Nullable NoteApi.AggNoteResp aggNote) {
        // Explicit intent, so ctx is used only to resolve the target component.
        Intent intent = new Intent(ctx, VocabDetailActivityV2.class);
        intent.putExtra("key_with_favorite_add", withFavoriteAdd);
        // The word string goes under key_dict_id and the category under key_vocab_id; fromIntent
        // reads them into word and category.
        intent.putExtra("key_dict_id", wordStr);
        intent.putExtra("key_vocab_id", category);
        intent.putExtra("key_load_vocab", loadVocab);
        // Null payloads are stored as null extras and come back as null fields.
        intent.putExtra("key_vocab", vocabData);
        intent.putExtra("key_load_example", loadExamples);
        intent.putExtra("key_example", examples);
        intent.putExtra("key_load_past_exam_example", loadExtExamples);
        intent.putExtra("key_past_exam_example", extExamples);
        intent.putExtra("key_load_original_example", loadOriginalCorpus);
        intent.putExtra("key_original_example", origExamples);
        intent.putExtra("key_load_collins", loadCollinsSense);
        intent.putExtra("key_collins_sense", collinsSense);
        intent.putExtra("key_collins_example", collinsExamples);
        intent.putExtra("key_collins_freq", collinsWordFreq);
        intent.putExtra("key_load_root", loadRoot);
        intent.putExtra("key_root", rootData);
        intent.putExtra("key_load_affix", loadAffix);
        intent.putExtra("key_affix", affixData);
        intent.putExtra("key_load_synonym", loadSynonym);
        intent.putExtra("key_synonym", synonyms);
        intent.putExtra("key_load_applet_status", loadAppletStatus);
        intent.putExtra("key_applet_status", appletStatus);
        intent.putExtra("key_load_note", loadAggNote);
        intent.putExtra("key_note", aggNote);
        intent.putExtra("key_load_scene", false);

        return intent;
    }

    /**
     * Writes the same extras as newIntent, plus key_load_scene from loadScene, the WordLogAggs
     * under key_scene, and key_load_labels, which fromIntent reads into wordLogAggsLoaded.
     */
    @Deprecated
    public static Intent newIntentWithScene(@NonNull Context ctx,
                                            @NonNull boolean withFavoriteAdd,
                                            @Nullable String wordStr,
                                            @NonNull String category,
                                            boolean loadVocab,
                                            @Nullable VocabApi.VocabData vocabData,
                                            boolean loadExamples,
                                            @Nullable ArrayList<VocabApi.ExampleData> examples,
                                            boolean loadExtExamples,
                                            @Nullable ArrayList<VocabApi.ExtExampleData> extExamples,
                                            boolean loadOriginalCorpus,
                                            @Nullable ArrayList<VocabApi.OriginalExample> origExamples,
                                            boolean loadCollinsSense,
                                            @Nullable CollinsApi.CollinsSenseData collinsSense,
                                            @Nullable ArrayList<CollinsApi.CollinsExampleData> collinsExamples,
                                            @Nullable CollinsApi.CollinsWordFreqData collinsWordFreq,
                                            boolean loadRoot,
                                            @Nullable RootApi.SingleRootData rootData,
                                            boolean loadAffix,
                                            @Nullable AffixApi.AffixData affixData,
                                            boolean loadSynonym,
                                            @Nullable SynonymApi.SynonymsData synonyms,
                                            boolean loadAppletStatus,
                                            @Nullable AppletStatus appletStatus,
                                            boolean loadAggNote,
                                            @Nullable NoteApi.AggNoteResp aggNote,
                                            boolean loadScene,
                                            VocabApi.WordLogAggs wordLogAggs,
                                            boolean loadLabels) {
        Intent intent = new Intent(ctx, VocabDetailActivityV2.class);
        intent.putExtra("key_with_favorite_add", withFavoriteAdd);
        intent.putExtra("key_dict_id", wordStr);
        intent.putExtra("key_vocab_id", category);
        intent.putExtra("key_load_vocab", loadVocab);
        intent.putExtra("key_vocab", vocabData);
        intent.putExtra("key_load_example", loadExamples);
        intent.putExtra("key_example", examples);
        intent.putExtra("key_load_past_exam_example", loadExtExamples);
        intent.putExtra("key_past_exam_example", extExamples);
        intent.putExtra("key_load_original_example", loadOriginalCorpus);
        intent.putExtra("key_original_example", origExamples);
        intent.putExtra("key_load_collins", loadCollinsSense);
        intent.putExtra("key_collins_sense", collinsSense);
        intent.putExtra("key_collins_example", collinsExamples);
        intent.putExtra("key_collins_freq", collinsWordFreq);
        intent.putExtra("key_load_root", loadRoot);
        intent.putExtra("key_root", rootData);
        intent.putExtra("key_load_affix", loadAffix);
        intent.putExtra("key_affix", affixData);
        intent.putExtra("key_load_synonym", loadSynonym);
        intent.putExtra("key_synonym", synonyms);
        intent.putExtra("key_load_applet_status", loadAppletStatus);
        intent.putExtra("key_applet_status", appletStatus);
        intent.putExtra("key_load_note", loadAggNote);
        intent.putExtra("key_note", aggNote);
        intent.putExtra("key_load_scene", loadScene);
        intent.putExtra("key_scene", wordLogAggs);
        intent.putExtra("key_load_labels", loadLabels);

        return intent;
    }

    /**
     * Each field is filled from the key on its own line, not the key its name suggests: wordLoaded
     * takes key_with_favorite_add, categoryLoaded takes key_load_vocab, collinsWordFreqLoaded
     * takes key_load_root, and so on. An absent boolean key gives the default shown, which is true
     * for most keys. It is false for the favourite-add, original-example, scene and labels keys.
     */
    static WordDetail fromIntent(Intent intent) {
        WordDetail data = new WordDetail();

        data.wordLoaded = intent.getBooleanExtra("key_with_favorite_add", false);
        data.word = intent.getStringExtra("key_dict_id");
        data.category = intent.getStringExtra("key_vocab_id");
        data.categoryLoaded = intent.getBooleanExtra("key_load_vocab", true);
        data.vocabData = (VocabApi.VocabData) intent.getSerializableExtra("key_vocab");
        // Neither builder here writes key_load_syllable or key_syllable, so for their intents
        // vocabLoaded defaults to true and syllable is null.
        data.vocabLoaded = intent.getBooleanExtra("key_load_syllable", true);
        data.syllable = (VocabApi.Syllable) intent.getSerializableExtra("key_syllable");
        data.syllableLoaded = intent.getBooleanExtra("key_load_example", true);
        // Raw List cast of the ArrayList extra, so element types are not checked here.
        data.examples =
                (List) intent.getSerializableExtra("key_example");
        data.examplesLoaded = intent.getBooleanExtra("key_load_past_exam_example", true);
        data.extExamples =
                (List)
                        intent.getSerializableExtra("key_past_exam_example");
        data.extExamplesLoaded = intent.getBooleanExtra("key_load_original_example", false);
        data.originalExamples =
                (List)
                        intent.getSerializableExtra("key_original_example");
        data.originalExamplesLoaded = intent.getBooleanExtra("key_load_collins", true);
        data.collinsSense =
                (CollinsApi.CollinsSenseData) intent.getSerializableExtra("key_collins_sense");
        data.collinsExamples =
                (List)
                        intent.getSerializableExtra("key_collins_example");
        data.collinsWordFreq =
                (CollinsApi.CollinsWordFreqData)
                        intent.getSerializableExtra("key_collins_freq");
        data.collinsWordFreqLoaded = intent.getBooleanExtra("key_load_root", true);
        data.rootData = (RootApi.SingleRootData) intent.getSerializableExtra("key_root");
        // key_load_phrase, key_phrase, key_load_exam_freq and key_exam_freq are also never written
        // by these builders. So rootLoaded and phraseLoaded default to true, and phraseWord and
        // examFrequency are null.
        data.rootLoaded = intent.getBooleanExtra("key_load_phrase", true);
        data.phraseWord =
                (PhraseApi.UserPhraseWord) intent.getSerializableExtra("key_phrase");
        data.phraseLoaded = intent.getBooleanExtra("key_load_exam_freq", true);
        data.examFrequency = (VocabApi.ExamFrequency) intent.getSerializableExtra("key_exam_freq");
        data.examFrequencyLoaded = intent.getBooleanExtra("key_load_affix", true);
        data.affixData = (AffixApi.AffixData) intent.getSerializableExtra("key_affix");
        data.affixLoaded = intent.getBooleanExtra("key_load_synonym", true);
        data.synonyms =
                (SynonymApi.SynonymsData) intent.getSerializableExtra("key_synonym");
        data.synonymsLoaded = intent.getBooleanExtra("key_load_applet_status", true);
        data.appletStatus = (AppletStatus) intent.getSerializableExtra("key_applet_status");
        data.appletStatusLoaded = intent.getBooleanExtra("key_load_note", true);
        data.aggNote = (NoteApi.AggNoteResp) intent.getSerializableExtra("key_note");
        // For intents from newIntent or startVocabDetail, key_load_scene is false, so
        // aggNoteV2Loaded is false and wordLogAggs is null.
        data.aggNoteV2Loaded = intent.getBooleanExtra("key_load_scene", false);
        data.wordLogAggs =  (VocabApi.WordLogAggs) intent.getSerializableExtra("key_scene");
        // Only newIntentWithScene writes key_load_labels; through startVocabDetail it is true only
        // for a SearchWordActivityV2 context.
        data.wordLogAggsLoaded = intent.getBooleanExtra("key_load_labels", false);


        return data;
    }

    /**
     * Builds WordDetailArgs from the builder and lets it launch VocabDetailActivityV2.
     */
    public static void openVocabDetail(Context context, WordDetailArgs.Builder builder) {
       WordDetailArgs wordDetailArgs = builder.build();
       wordDetailArgs.launch(context, VocabDetailActivityV2.class);
    }


    /**
     * Starts the detail screen directly, forwarding every argument to newIntentWithScene with
     * scene loading off and no WordLogAggs.
     */
    @Deprecated
    public static void startVocabDetail(
            @NonNull Context ctx,
            @NonNull boolean withFavoriteAdd,
            @Nullable String wordStr,
            @NonNull String category,
            boolean loadVocab,
            @Nullable VocabApi.VocabData vocabData,
            boolean loadExamples,
            @Nullable ArrayList<VocabApi.ExampleData> examples,
            boolean loadExtExamples,
            @Nullable ArrayList<VocabApi.ExtExampleData> extExamples,
            boolean loadOriginalCorpus,
            @Nullable ArrayList<VocabApi.OriginalExample> origExamples,
            boolean loadCollinsSense,
            @Nullable CollinsApi.CollinsSenseData collinsSense,
            @Nullable ArrayList<CollinsApi.CollinsExampleData> collinsExamples,
            @Nullable CollinsApi.CollinsWordFreqData collinsWordFreq,
            boolean loadRoot,
            @Nullable RootApi.SingleRootData rootData,
            boolean loadAffix,
            @Nullable AffixApi.AffixData affixData,
            boolean loadSynonym,
            @Nullable SynonymApi.SynonymsData synonyms,
            boolean loadAppletStatus,
            @Nullable AppletStatus appletStatus,
            boolean loadAggNote,
            @Nullable NoteApi.AggNoteResp aggNote) {

        // loadLabels is true only when the runtime class of ctx has the simple name
        // SearchWordActivityV2; any other context, including a subclass with a different name,
        // gets false.
        ctx.startActivity(
                newIntentWithScene(
                        ctx,
                        withFavoriteAdd,
                        wordStr,
                        category,
                        loadVocab,
                        vocabData,
                        loadExamples,
                        examples,
                        loadExtExamples,
                        extExamples,
                        loadOriginalCorpus,
                        origExamples,
                        loadCollinsSense,
                        collinsSense,
                        collinsExamples,
                        collinsWordFreq,
                        loadRoot,
                        rootData,
                        loadAffix,
                        affixData,
                        loadSynonym,
                        synonyms,
                        loadAppletStatus,
                        appletStatus,
                        loadAggNote,
                        aggNote,
                        false,
                        null,
                        "SearchWordActivityV2".equals(ctx.getClass().getSimpleName())));
    }
}
