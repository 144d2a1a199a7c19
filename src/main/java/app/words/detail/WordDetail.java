/*
 * Carries everything shown for one word as public mutable fields, most sections paired with a
 * boolean that marks whether it has been loaded. The flags are kept apart from the values, so a
 * @Nullable section can be marked loaded while still null, and the flag, not a null check, tells
 * whether loading has happened. The class has no logic of its own; whatever fetches a section
 * fills its field and sets its flag.
 */
package app.words.detail;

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

import java.util.List;

/**
 * 单词详情数据，包括各部分内容及其是否已加载的标记。
 */
public final class WordDetail{

    @Nullable
    public List<VocabApi.ExtExampleData> extExamples;
    public boolean extExamplesLoaded;

    public String word;

    public boolean wordLoaded;

    @Nullable
    public VocabApi.VocabData vocabData;

    public boolean vocabLoaded;

    @Nullable
    public VocabApi.Syllable syllable;

    public boolean syllableLoaded;

    /**
     * {@link #word} 句子。
     */
    @Nullable
    public List<VocabApi.ExampleData> examples;

    public boolean examplesLoaded;

    /**
     * {@link #word} 释义。
     */
    @Nullable
    public CollinsApi.CollinsSenseData collinsSense;

    /**
     * {@link #word} 释义句子。
     */
    @Nullable
    public List<CollinsApi.CollinsExampleData> collinsExamples;


    /**
     * {@link #word} 词频。
     */
    @Nullable
    public CollinsApi.CollinsWordFreqData collinsWordFreq;

    public boolean collinsWordFreqLoaded;

    /**
     * A single flag covers both collinsSense and collinsExamples, while word frequency is tracked
     * on its own by collinsWordFreqLoaded.
     */
    public boolean collinsLoaded;

    @NonNull
    public AppletStatus appletStatus;

    public boolean appletStatusLoaded;

    @Nullable
    public VocabApi.ExamFrequency examFrequency;

    public boolean examFrequencyLoaded;

    /**
     * {@link #word} 短句。
     */
    @Nullable
    public PhraseApi.UserPhraseWord phraseWord;

    public boolean phraseLoaded;

    /**
     * {@link #word} 笔记。
     */
    public NoteApi.AggNoteResp aggNote;

    /**
     * A second note form kept beside aggNote, each with its own loaded flag.
     */
    public NoteApi.AggNoteRespV2 aggNoteV2;

    public boolean aggNoteV2Loaded;


    public boolean aggNoteLoaded;

    /**
     * {@link #word} 原声例句。
     */
    @Nullable
    public List<VocabApi.OriginalExample> originalExamples;

    public boolean originalExamplesLoaded;

    /**
     * {@link #word} 词根。
     */
    @Nullable
    public RootApi.SingleRootData rootData;

    public boolean rootLoaded;

    @NonNull
    public String category;

    public boolean categoryLoaded;

    @Nullable
    public SynonymApi.SynonymsData synonyms;

    public boolean synonymsLoaded;

    @Nullable
    public AffixApi.AffixData affixData;

    public boolean affixLoaded;

    public VocabApi.WordLogAggs wordLogAggs;

    public boolean wordLogAggsLoaded;
}
