/*
 * Holds the vocabulary state of a study session in shared lists: a snapshot of word data with its
 * ids, a pending batch of words and ids, ids recorded as loaded, reviewed ids, marked ids, and
 * listener-free copies of snapshots. setVocabs fills the snapshot. snapshotIds returns a copy of
 * its ids and appends stripped copies of its data, recording the batch size so trimCopiedVocabs
 * can later pop exactly that batch off the end. Every id added through addPendingId is also
 * recorded as loaded, and removePendingId and removePendingIds take it back out. None of the lists
 * is synchronized; only instance creation runs under a lock.
 */
package app.vocab

import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender

/**
 * Process-wide singleton reached through getInstance(). The getters hand out the live lists, so
 * callers' changes go straight into the cache.
 */
class StudyVocabCache private constructor() {
    /**
     * Within this class it grows only through addPendingId and shrinks through removePendingId,
     * removePendingIds or clearAll, so ids that drainPendingIds hands out stay here.
     */
    private val FIELD_VOCAB_ID_HAS_SHOW: MutableList<String> = ArrayList<String>()
    private val FIELD_VOCAB_ID_HAS_VOTE_QUALITY: MutableList<String> = ArrayList<String>()
    /**
     * Stored and returned as given; nothing in this class reads it or bounds any list by it.
     */
    private var FIELD_VOCAB_CAPACITY = 0
    /**
     * Accumulates across snapshots, since each snapshotIds call appends to it; only
     * clearCopiedVocabs, clearAll and trimCopiedVocabs remove entries.
     */
    private val CLD_VOCAB_COPY: MutableList<WordItemRender.WordItemData> =
        ArrayList<WordItemRender.WordItemData>()

    private val FIELD_VOCAB_ID_SNAPSHOOT: MutableList<String> = ArrayList<String>()
    private val FIELD_VOCAB_ID_TAKE: MutableList<String> = ArrayList<String>()
    private val FIELD_VOCAB_TAKE: MutableList<WordItemRender.WordItemData> =
        ArrayList<WordItemRender.WordItemData>()
    private val FIELD_VOCAB_DATA_SNAPSHOOT: MutableList<WordItemRender.WordItemData> =
        ArrayList<WordItemRender.WordItemData>()
    private val FIELD_VOCAB_MARK: MutableList<String> = ArrayList<String>()
    /**
     * Size of the batch last appended by copyVocabs; trimCopiedVocabs pops that many entries and
     * then resets it to 0.
     */
    private var CLD_COPY_SIZE = 0


    private fun copyVocabs(vocabs: List<WordItemRender.WordItemData>) {
        // Overwritten rather than summed, so after two snapshots of 4 and then 6 words, a trim
        // removes only the newer 6 copies.
        CLD_COPY_SIZE = vocabs.size
        // the copies keep the data but drop every listener and callback
        CLD_VOCAB_COPY.addAll(vocabs.map { vocab ->
            vocab.copy(
                senseClickListener = null,
                easyClickListener = null,
                audioClickListener = null,
                detailClickListener = null,
                favoriteClickListener = null,
                vibratorCallback = null
            )
        })
    }

    private fun addLoadedId(vocabId: String) {
        FIELD_VOCAB_ID_HAS_SHOW.add(vocabId)
    }

    private fun removeLoadedId(vocabId: String) {
        FIELD_VOCAB_ID_HAS_SHOW.remove(vocabId)
    }

    fun removeMarkedId(vocabId: String) {
        FIELD_VOCAB_MARK.remove(vocabId)
    }

    /**
     * Replaces both snapshot lists. The data list holds the caller's own objects, so their
     * listeners stay until resetVocabState clears them. Ids are taken from wordContent.vocabId in
     * input order, so ids and data stay index-aligned.
     */
    fun setVocabs(vocabs: List<WordItemRender.WordItemData>) {
        FIELD_VOCAB_ID_SNAPSHOOT.clear()
        FIELD_VOCAB_DATA_SNAPSHOOT.clear()
        FIELD_VOCAB_DATA_SNAPSHOOT.addAll(vocabs)
        for (vocab in vocabs) {
            FIELD_VOCAB_ID_SNAPSHOOT.add(vocab.wordContent.vocabId)
        }
    }

    fun setCapacity(capacity: Int) {
        FIELD_VOCAB_CAPACITY = capacity
    }

    fun addPendingVocab(vocab: WordItemRender.WordItemData) {
        FIELD_VOCAB_TAKE.add(vocab)
    }

    fun addPendingId(vocabId: String) {
        FIELD_VOCAB_ID_TAKE.add(vocabId)
        addLoadedId(vocabId)
    }

    fun addReviewedId(vocabId: String) {
        FIELD_VOCAB_ID_HAS_VOTE_QUALITY.add(vocabId)
    }

    fun addMarkedId(vocabId: String) {
        FIELD_VOCAB_MARK.add(vocabId)
    }

    fun clearCopiedVocabs() {
        CLD_VOCAB_COPY.clear()
    }

    /**
     * Empties every list but leaves capacity and CLD_COPY_SIZE untouched; with 5 still recorded
     * and the copies now empty, a later trim finds 0 >= 5 false and does nothing.
     */
    fun clearAll() {
        FIELD_VOCAB_ID_HAS_SHOW.clear()
        FIELD_VOCAB_ID_SNAPSHOOT.clear()
        FIELD_VOCAB_ID_TAKE.clear()
        FIELD_VOCAB_TAKE.clear()
        FIELD_VOCAB_DATA_SNAPSHOOT.clear()
        CLD_VOCAB_COPY.clear()
        FIELD_VOCAB_MARK.clear()
        FIELD_VOCAB_ID_HAS_VOTE_QUALITY.clear()
    }

    fun resetVocabState() {
        val allVocabs: MutableList<WordItemRender.WordItemData> =
            ArrayList<WordItemRender.WordItemData>(CLD_VOCAB_COPY.size + FIELD_VOCAB_DATA_SNAPSHOOT.size + FIELD_VOCAB_TAKE.size)
        allVocabs.addAll(CLD_VOCAB_COPY)
        allVocabs.addAll(FIELD_VOCAB_DATA_SNAPSHOOT)
        allVocabs.addAll(FIELD_VOCAB_TAKE)
        // Nulls the listeners in place on the copies, the snapshot data and the pending words. The
        // combined list only gathers them, so the cached lists keep all their entries.
        for (vocab in allVocabs) {
            vocab.senseClickListener = null
            vocab.easyClickListener = null
            vocab.audioClickListener = null
            vocab.detailClickListener = null
            vocab.favoriteClickListener = null
            vocab.vibratorCallback = null
        }
    }

    fun removePendingIds() {
        // Each pending id removes one matching occurrence from the loaded list, balancing the add
        // in addPendingId. Afterwards both pending lists are emptied.
        for (id in FIELD_VOCAB_ID_TAKE) {
            removeLoadedId(id)
        }
        FIELD_VOCAB_ID_TAKE.clear()
        FIELD_VOCAB_TAKE.clear()
    }

    fun snapshotIds(): MutableList<String> {
        // Takes the id copy before copyVocabs runs, so later setVocabs calls cannot change the
        // returned list. The snapshot data is appended to the copies on every call.
        val snapshot: MutableList<String> = ArrayList<String>(FIELD_VOCAB_ID_SNAPSHOOT)
        copyVocabs(FIELD_VOCAB_DATA_SNAPSHOOT)
        return snapshot
    }

    val vocabs: MutableList<WordItemRender.WordItemData>
        get() = FIELD_VOCAB_DATA_SNAPSHOOT

    fun drainPendingIds(): MutableList<String> {
        // Unlike removePendingIds, this keeps the drained ids in the loaded list.
        val ids: MutableList<String> = ArrayList<String>(FIELD_VOCAB_ID_TAKE)
        FIELD_VOCAB_ID_TAKE.clear()
        FIELD_VOCAB_TAKE.clear()
        return ids
    }

    fun getPendingVocabs(): MutableList<WordItemRender.WordItemData> {
        return FIELD_VOCAB_TAKE
    }

    fun getReviewedIds(): MutableList<String> {
        return FIELD_VOCAB_ID_HAS_VOTE_QUALITY
    }

    fun getCapacity(): Int {
        return FIELD_VOCAB_CAPACITY
    }

    fun getCopiedVocabs(): MutableList<WordItemRender.WordItemData> {
        return CLD_VOCAB_COPY
    }

    fun getLoadedIds(): MutableList<String> {
        return FIELD_VOCAB_ID_HAS_SHOW
    }

    fun getMarkedIds(): MutableList<String> {
        return FIELD_VOCAB_MARK
    }

    fun removePendingVocab(vocab: WordItemRender.WordItemData) {
        FIELD_VOCAB_TAKE.remove(vocab)
    }

    fun removePendingId(vocabId: String) {
        FIELD_VOCAB_ID_TAKE.remove(vocabId)
        removeLoadedId(vocabId)
    }

    fun removeReviewedId(vocabId: String) {
        FIELD_VOCAB_ID_HAS_VOTE_QUALITY.remove(vocabId)
    }

    // drops the copies appended by the last snapshot
    fun trimCopiedVocabs() {
        // After clearCopiedVocabs empties the list while 5 is still recorded, 0 >= 5 fails, so
        // nothing is removed and the recorded size is kept.
        if (CLD_VOCAB_COPY.size >= CLD_COPY_SIZE) {
            for (i in 0..<CLD_COPY_SIZE) {
                // Removes from the tail. With 8 copies and a batch of 3, indices 7, 6 and 5 go and
                // the older 5 copies stay.
                CLD_VOCAB_COPY.removeAt(CLD_VOCAB_COPY.size - 1)
            }
            CLD_COPY_SIZE = 0
        }
    }

    companion object {
        private var instance: StudyVocabCache? = null

        fun getInstance(): StudyVocabCache {
            // Double-checked creation: the lock is taken only while no instance exists, and the
            // inner check stops a thread that waited on the lock from building a second one.
            if (instance == null) {
                synchronized(StudyVocabCache::class.java) {
                    if (instance == null) {
                        instance = StudyVocabCache()
                    }
                }
            }
            return instance!!
        }
    }
}
