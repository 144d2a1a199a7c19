/*
 * Collects the options for opening a word detail screen and hands them over as Intent extras. A
 * caller chains setters on Builder, which must receive a vocabulary id before build. build passes
 * the builder to the constructor, whose init copies every value into the instance once. launch
 * then writes each value under a fixed key from the companion object and starts the given activity
 * class. Each content section pairs a load flag with optional data already fetched; the two are
 * set and sent independently, and the labels section has only a flag.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.content.Context
import android.content.Intent

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

/**
 * All state is private and read only by launch, so an instance serves just to carry builder values
 * into an Intent.
 */
class WordDetailArgs internal constructor(
    builder: Builder,
) {
    // 透传前台带收藏弹窗
    private var withFavoriteAdd = false

    // 指定词典
    private var dictId: String? = null

    /**
     * The one required value. It is a val because init always assigns it, and unlike every other
     * field it has no default.
     */
    private val vocabId: String

    // 是否加载释义
    private var loadVocab = false
    /**
     * Preloaded data sits beside its load flag. A non-null value here does not imply loadVocab is
     * true, since the builder sets the two separately.
     */
    private var vocab: VocabApi.VocabData? = null

    // 是否加载音节
    private var loadSyllable = false
    private var syllable: VocabApi.Syllable? = null

    // 是否加载例句
    private var loadExample = false
    /**
     * Lists are typed as ArrayList rather than List because that concrete type lets launch pass
     * them through the Serializable putExtra overload.
     */
    private var examples: ArrayList<VocabApi.ExampleData>? = null

    // 是否加载历年词频例句
    private var loadPastExamExample = false
    private var pastExamExamples: ArrayList<VocabApi.ExtExampleData>? = null // 历年词频例句

    // 是否加载原声例句
    private var loadOriginalExample = false
    private var originalExamples: ArrayList<VocabApi.OriginalExample>? = null    // 原声例句

    // 是否加载柯林斯释义
    private var loadCollins = false
    private var collinsSense: CollinsApi.CollinsSenseData? = null
    /**
     * Collins is the only section with three data values. All three share the single loadCollins
     * flag and are sent under three separate keys.
     */
    private var collinsExamples: ArrayList<CollinsApi.CollinsExampleData>? = null
    private var collinsWordFreq: CollinsApi.CollinsWordFreqData? = null

    // 是否加载同近义词数据
    private var loadSynonym = false
    private var synonyms: SynonymApi.SynonymsData? = null

    // 是否加载词根
    private var loadRoot = false
    private var root: RootApi.SingleRootData? = null

    // 是否加载词组
    private var loadPhrase = false
    private var phrase: PhraseApi.UserPhraseWord? = null

    // 是否加载历年词频
    private var loadExamFreq = false
    private var examFreq: VocabApi.ExamFrequency? = null

    // 是否加载词缀
    private var loadAffix = false
    private var affix: AffixApi.AffixData? = null

    // 是否加载个人笔记
    private var loadNote = false
    private var note: NoteApi.AggNoteResp? = null

    // 是否加载我的状态
    private var loadAppletStatus = false
    private var appletStatus: AppletStatus? = null

    // 是否加载场景数据
    private var loadScene = false
    private var scene: VocabApi.WordLogAggs? = null

    // 意思标注
    private var loadLabels = false

    /**
     * Copies every builder value once, so later calls on the same Builder do not change this
     * instance. The ArrayLists are shared references, though, so changing their contents before
     * launch changes what is sent.
     */
    init {
        withFavoriteAdd = builder.isWithFavoriteAdd
        dictId = builder.dictId
        // Reading the lateinit property throws UninitializedPropertyAccessException if vocabId was
        // never set. That can only happen when the internal constructor is called without going
        // through build.
        vocabId = builder.vocabId

        loadVocab = builder.isLoadVocab
        vocab = builder.vocab

        loadSyllable = builder.isLoadSyllable
        syllable = builder.syllable

        loadExample = builder.isLoadExample
        examples = builder.examples

        loadPastExamExample = builder.isLoadPastExamExample
        pastExamExamples = builder.pastExamExamples

        loadOriginalExample = builder.isLoadOriginalExample
        originalExamples = builder.originalExamples

        loadCollins = builder.isLoadCollins
        collinsSense = builder.collinsSense
        collinsExamples = builder.collinsExamples
        collinsWordFreq = builder.collinsWordFreq

        loadSynonym = builder.isLoadSynonym
        synonyms = builder.synonyms

        loadRoot = builder.isLoadRoot
        root = builder.root

        loadPhrase = builder.isLoadPhrase
        phrase = builder.phrase

        loadExamFreq = builder.isLoadExamFreq
        examFreq = builder.examFreq

        loadAffix = builder.isLoadAffix
        affix = builder.affix

        loadNote = builder.isLoadNote
        note = builder.note

        loadAppletStatus = builder.isLoadAppletStatus
        appletStatus = builder.appletStatus

        loadScene = builder.isLoadScene
        scene = builder.scene

        // Labels have only a flag; there is no label data to copy.
        loadLabels = builder.isLoadLabels
    }

    /**
     * Puts all 34 extras, flags and data alike, then starts clazz from context. A null data value
     * is still stored, since Bundle keeps the key with a null value.
     */
    fun launch(context: Context, clazz: Class<*>) {
        val intent = Intent(context, clazz)
        // The three top-level options come first, and the rest follow in pairs of load flag then
        // data. The order of the puts has no effect on the Intent.
        intent.putExtra(KEY_WITH_FAVORITE_ADD, withFavoriteAdd)
        // dictId may be null and goes through the String overload as is.
        intent.putExtra(KEY_DICT_ID, dictId)
        // vocabId is always non-null here because the constructor could not have finished without
        // it.
        intent.putExtra(KEY_VOCAB_ID, vocabId)

        intent.putExtra(KEY_LOAD_VOCAB, loadVocab)
        // Each data value must match one of Intent.putExtra's overloads for this call to compile,
        // so changing a data type can break launch.
        intent.putExtra(KEY_VOCAB, vocab)

        intent.putExtra(KEY_LOAD_SYLLABLE, loadSyllable)
        intent.putExtra(KEY_SYLLABLE, syllable)

        intent.putExtra(KEY_LOAD_EXAMPLE, loadExample)
        // ArrayList is Serializable, so the lists travel through the Serializable overload of
        // putExtra.
        intent.putExtra(KEY_EXAMPLE, examples)

        intent.putExtra(KEY_LOAD_PAST_EXAM_EXAMPLE, loadPastExamExample)
        intent.putExtra(KEY_PAST_EXAM_EXAMPLE, pastExamExamples)

        intent.putExtra(KEY_LOAD_ORIGINAL_EXAMPLE, loadOriginalExample)
        intent.putExtra(KEY_ORIGINAL_EXAMPLE, originalExamples)

        intent.putExtra(KEY_LOAD_COLLINS, loadCollins)
        intent.putExtra(KEY_COLLINS_SENSE, collinsSense)
        intent.putExtra(KEY_COLLINS_EXAMPLE, collinsExamples)
        intent.putExtra(KEY_COLLINS_FREQ, collinsWordFreq)

        intent.putExtra(KEY_LOAD_SYNONYM, loadSynonym)
        intent.putExtra(KEY_SYNONYM, synonyms)

        intent.putExtra(KEY_LOAD_ROOT, loadRoot)
        intent.putExtra(KEY_ROOT, root)

        intent.putExtra(KEY_LOAD_PHRASE, loadPhrase)
        intent.putExtra(KEY_PHRASE, phrase)

        intent.putExtra(KEY_LOAD_EXAM_FREQ, loadExamFreq)
        intent.putExtra(KEY_EXAM_FREQ, examFreq)

        intent.putExtra(KEY_LOAD_AFFIX, loadAffix)
        intent.putExtra(KEY_AFFIX, affix)

        intent.putExtra(KEY_LOAD_NOTE, loadNote)
        intent.putExtra(KEY_NOTE, note)

        intent.putExtra(KEY_LOAD_APPLET_STATUS, loadAppletStatus)
        intent.putExtra(KEY_APPLET_STATUS, appletStatus)

        intent.putExtra(KEY_LOAD_SCENE, loadScene)
        intent.putExtra(KEY_SCENE, scene)

        intent.putExtra(KEY_LOAD_LABELS, loadLabels)

        // startActivity runs only after every extra is in place, so the launched activity receives
        // the complete set.
        context.startActivity(intent)
    }

    /**
     * Fluent builder: every setter stores one value and returns this for chaining. The properties
     * are publicly readable so that the WordDetailArgs constructor can copy them.
     */
    class Builder {
        var isWithFavoriteAdd = false
            private set
        var dictId: String? = null
            private set
        /**
         * Has no default and no private setter, so it can be assigned directly or through
         * withVocabId. build refuses to continue until one of these has run.
         */
        lateinit var vocabId: String
        var isLoadVocab = false
            private set
        var vocab: VocabApi.VocabData? = null
            private set
        var isLoadSyllable = false
            private set
        var syllable: VocabApi.Syllable? = null
            private set
        var isLoadExample = false
            private set
        var examples: ArrayList<VocabApi.ExampleData>? = null
            private set
        var isLoadPastExamExample = false
            private set
        var pastExamExamples: ArrayList<VocabApi.ExtExampleData>? = null // 历年词频例句
            private set
        var isLoadOriginalExample = false
            private set
        var originalExamples: ArrayList<VocabApi.OriginalExample>? = null
            private set
        var isLoadCollins = false
            private set
        var collinsSense: CollinsApi.CollinsSenseData? = null
            private set
        var collinsExamples: ArrayList<CollinsApi.CollinsExampleData>? = null
            private set
        var collinsWordFreq: CollinsApi.CollinsWordFreqData? = null
            private set
        var isLoadSynonym = false //同近义词
            private set
        /**
         * Property order here differs from the outer class, but that does not matter because the
         * constructor copies each value by name.
         */
        var root: RootApi.SingleRootData? = null
            private set
        var isLoadRoot = false
            private set
        var phrase: PhraseApi.UserPhraseWord? = null
            private set
        var isLoadPhrase = false
            private set
        var examFreq: VocabApi.ExamFrequency? = null
            private set
        var isLoadExamFreq = false
            private set
        var affix: AffixApi.AffixData? = null
            private set
        var isLoadAffix = false //词根词缀
            private set
        var synonyms: SynonymApi.SynonymsData? = null
            private set
        var isLoadAppletStatus = false
            private set
        var appletStatus: AppletStatus? = null
            private set
        var isLoadNote = false
            private set
        var note: NoteApi.AggNoteResp? = null
            private set
        var isLoadScene = false
            private set
        var scene: VocabApi.WordLogAggs? = null
            private set

        var isLoadLabels = false
            private set

        /**
         * Data setters accept null to clear a value and never touch the matching load flag.
         */
        fun setAffix(affix: AffixApi.AffixData?): Builder {
            this.affix = affix
            return this
        }

        fun setAppletStatus(status: AppletStatus?): Builder {
            this.appletStatus = status
            return this
        }

        fun setCollinsExamples(collinsExamples: ArrayList<CollinsApi.CollinsExampleData>?): Builder {
            this.collinsExamples = collinsExamples
            return this
        }

        fun setCollinsSense(collinsSense: CollinsApi.CollinsSenseData?): Builder {
            this.collinsSense = collinsSense
            return this
        }

        fun setCollinsWordFreq(collinsWordFreq: CollinsApi.CollinsWordFreqData?): Builder {
            this.collinsWordFreq = collinsWordFreq
            return this
        }

        fun setDictId(dictId: String?): Builder {
            this.dictId = dictId
            return this
        }

        fun setExamFreq(examFreq: VocabApi.ExamFrequency?): Builder {
            this.examFreq = examFreq
            return this
        }

        fun setExamples(examples: ArrayList<VocabApi.ExampleData>?): Builder {
            this.examples = examples
            return this
        }

        fun setWithFavoriteAdd(withFavoriteAdd: Boolean): Builder {
            this.isWithFavoriteAdd = withFavoriteAdd
            return this
        }

        /**
         * A flag stays false until its setter is called, and a repeated call keeps the last value.
         */
        fun setLoadExamFreq(loadExamFreq: Boolean): Builder {
            this.isLoadExamFreq = loadExamFreq
            return this
        }

        fun setLoadAppletStatus(loadAppletStatus: Boolean): Builder {
            this.isLoadAppletStatus = loadAppletStatus
            return this
        }

        fun setLoadCollins(loadCollins: Boolean): Builder {
            this.isLoadCollins = loadCollins
            return this
        }

        fun setLoadExample(loadExample: Boolean): Builder {
            this.isLoadExample = loadExample
            return this
        }

        fun setLoadNote(loadNote: Boolean): Builder {
            this.isLoadNote = loadNote
            return this
        }

        fun setLoadOriginalExample(loadOriginalExample: Boolean): Builder {
            this.isLoadOriginalExample = loadOriginalExample
            return this
        }

        fun setLoadPastExamExample(loadPastExamExample: Boolean): Builder {
            this.isLoadPastExamExample = loadPastExamExample
            return this
        }

        fun setLoadRoot(loadRoot: Boolean): Builder {
            this.isLoadRoot = loadRoot
            return this
        }

        fun setLoadSynonym(loadSynonym: Boolean): Builder {
            this.isLoadSynonym = loadSynonym
            return this
        }

        fun setLoadScene(loadScene: Boolean): Builder {
            this.isLoadScene = loadScene
            return this
        }

        fun setLoadSyllable(loadSyllable: Boolean): Builder {
            this.isLoadSyllable = loadSyllable
            return this
        }

        fun setLoadAffix(loadAffix: Boolean): Builder {
            this.isLoadAffix = loadAffix
            return this
        }

        /**
         * Like every flag setter, this only records the choice; neither the builder nor launch
         * fetches anything.
         */
        fun setLoadVocab(loadVocab: Boolean): Builder {
            this.isLoadVocab = loadVocab
            return this
        }

        fun setOriginalExamples(originalExamples: ArrayList<VocabApi.OriginalExample>?): Builder {
            this.originalExamples = originalExamples
            return this
        }

        fun setPastExamExamples(pastExamExamples: ArrayList<VocabApi.ExtExampleData>?): Builder {
            this.pastExamExamples = pastExamExamples
            return this
        }

        fun setPhrase(phrase: PhraseApi.UserPhraseWord?): Builder {
            this.phrase = phrase
            return this
        }

        fun setRoot(root: RootApi.SingleRootData?): Builder {
            this.root = root
            return this
        }

        fun setScene(scene: VocabApi.WordLogAggs?): Builder {
            this.scene = scene
            return this
        }

        fun setSyllable(syllable: VocabApi.Syllable?): Builder {
            this.syllable = syllable
            return this
        }

        fun setSynonyms(synonyms: SynonymApi.SynonymsData?): Builder {
            this.synonyms = synonyms
            return this
        }

        fun setVocab(vocab: VocabApi.VocabData?): Builder {
            this.vocab = vocab
            return this
        }

        /**
         * Takes a non-null String, so build's check only catches an id that was never assigned,
         * not its content.
         */
        fun withVocabId(vocabId: String): Builder {
            this.vocabId = vocabId
            return this
        }

        /**
         * Checks the one required field before construction, so a missing id fails here with
         * IllegalArgumentException instead of inside the constructor.
         */
        fun build(): WordDetailArgs {
            // this::vocabId.isInitialized tests the lateinit property without triggering its
            // access exception.
            if (!this::vocabId.isInitialized) {
                throw IllegalArgumentException("vocabId is required")
            }
            // Calling build again on the same builder yields a separate instance holding the
            // builder's current values.
            return WordDetailArgs(this)
        }
    }

    /**
     * The keys are private, so any activity reading these extras must use the same literal
     * strings. Changing a value here changes the extra's name.
     */
    companion object {
        private const val KEY_WITH_FAVORITE_ADD = "key_with_favorite_add"
        private const val KEY_DICT_ID = "key_dict_id"
        private const val KEY_VOCAB_ID = "key_vocab_id"
        private const val KEY_LOAD_VOCAB = "key_load_vocab"
        private const val KEY_VOCAB = "key_vocab"
        private const val KEY_LOAD_SYLLABLE = "key_load_syllable"
        private const val KEY_SYLLABLE = "key_syllable"
        private const val KEY_LOAD_EXAMPLE = "key_load_example"
        private const val KEY_EXAMPLE = "key_example"
        private const val KEY_LOAD_PAST_EXAM_EXAMPLE = "key_load_past_exam_example"
        private const val KEY_PAST_EXAM_EXAMPLE = "key_past_exam_example"
        private const val KEY_LOAD_ORIGINAL_EXAMPLE = "key_load_original_example"
        private const val KEY_ORIGINAL_EXAMPLE = "key_original_example"
        private const val KEY_LOAD_COLLINS = "key_load_collins"
        private const val KEY_COLLINS_SENSE = "key_collins_sense"
        private const val KEY_COLLINS_EXAMPLE = "key_collins_example"
        private const val KEY_COLLINS_FREQ = "key_collins_freq"
        private const val KEY_LOAD_SYNONYM = "key_load_synonym"
        private const val KEY_SYNONYM = "key_synonym"
        private const val KEY_LOAD_ROOT = "key_load_root"
        private const val KEY_ROOT = "key_root"
        private const val KEY_LOAD_PHRASE = "key_load_phrase"
        private const val KEY_PHRASE = "key_phrase"
        private const val KEY_LOAD_EXAM_FREQ = "key_load_exam_freq"
        private const val KEY_EXAM_FREQ = "key_exam_freq"
        private const val KEY_LOAD_AFFIX = "key_load_affix"
        private const val KEY_AFFIX = "key_affix"
        private const val KEY_LOAD_NOTE = "key_load_note"
        private const val KEY_NOTE = "key_note"
        private const val KEY_LOAD_APPLET_STATUS = "key_load_applet_status"
        private const val KEY_APPLET_STATUS = "key_applet_status"
        private const val KEY_LOAD_SCENE = "key_load_scene"
        private const val KEY_SCENE = "key_scene"
        /**
         * The only load key without a paired data key.
         */
        private const val KEY_LOAD_LABELS = "key_load_labels"
    }
}
