/*
 * Runs one pairing round from card taps. selectCard keeps at most one pending card; a second tap
 * deselects it, replaces it with a card of the same kind, or resolves a word–definition pair.
 * Matches grow the streak and the matched sets. A mismatch resets the streak and ignores every tap
 * until the caller invokes clearMismatch. Each word's first pairing result is recorded once, and
 * restore rebuilds this state when a session is resumed.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic

/**
 * 动效版会话状态机,纯 Kotlin 无 Android 依赖;副作用收拢在注入的
 * [onFirstAttemptWrong]。
 *
 * wrongPairIds 口径:attempts[pairId] 仅在该词首次配对时写入(配对成功=true 失败=false),
 * `wrongPairIds = attempts 中值 false 的 key-set`。
 * 配对失败后 mismatchSeen 置位,selectCard 据此 no-op,直到 clearMismatch 或 restore。
 */
class LinkGameSession(
    private val totalPairs: Int,
    private val onFirstAttemptWrong: (pairId: String) -> Unit,
) {
    private val matchedWords = mutableSetOf<String>()   // 已配对的 pairId
    private val matchedCells = mutableSetOf<Int>()      // 已配对的格子下标
    private var pendingCard: Card? = null              // 已选中、尚未配对的牌
    /**
     * Reset to zero by any mismatch and by restore.
     */
    private var currentStreak = 0
    var maxStreak = 0
        private set
    var matchCount = 0   // 配对成功次数,restore 时按 matchedWords.size 重算
        private set
    private val attempts = mutableMapOf<String, Boolean>()  // pairId → 首次是否配对成功
    private var mismatchSeen = false

    /**
     * With totalPairs = 0, the session counts as complete before any tap.
     */
    val isComplete: Boolean get() = matchCount >= totalPairs

    /** 首次配对即出错的 pairId 集合。 */
    val wrongPairIds: Set<String>
        get() = attempts.filterValues { !it }.keys

    fun selectCard(card: Card): MoveResult {
        // 配对错误后锁定,直到 clearMismatch
        if (mismatchSeen) return MoveResult.Ignored
        // This also blocks an already-matched cell from becoming the pending card.
        if (card.cellIndex in matchedCells) return MoveResult.Ignored  // 已配格不可再选
        val pending = pendingCard
        if (pending == null) {
            pendingCard = card
            return MoveResult.Select(card, null)
        }
        // 同一牌二次点击=取消选中
        if (pending.cellIndex == card.cellIndex) {
            pendingCard = null
            return MoveResult.Deselect(card)
        }
        // 同种(word+word/def+def)改选新牌;跨种则判定配对
        if (pending.kind == card.kind) {
            pendingCard = card
            // The replaced card is returned as previous so the caller can clear its highlight.
            return MoveResult.Select(card, pending)
        }
        return resolvePair(pending, card)
    }

    private fun resolvePair(a: Card, b: Card): MoveResult {
        val match = a.pairId == b.pairId
        // The kinds differ here, so exactly one card is WORD. The result is recorded against that
        // card's pair id: a word A paired with definition B records A as false.
        val wordId = if (a.kind == LinkGameBoardPlanner.Kind.WORD) a.pairId else b.pairId
        // Only the first resolution for a word is stored. A later match keeps false, and repeated
        // mismatches fire the callback only once.
        if (!attempts.containsKey(wordId)) {
            attempts[wordId] = match
            // 仅首次配对出错时回调
            if (!match) onFirstAttemptWrong(wordId)
        }
        pendingCard = null
        if (match) {
            currentStreak++
            if (currentStreak > maxStreak) maxStreak = currentStreak
            matchCount++
            matchedWords += a.pairId
            matchedCells += a.cellIndex
            matchedCells += b.cellIndex
            // allDone reflects the count after this match.
            return MoveResult.Matched(a, b, currentStreak, isComplete)
        } else {
            currentStreak = 0
            // Locks selectCard; the pending card has already been cleared.
            mismatchSeen = true
            return MoveResult.Mismatched(a, b)
        }
    }

    fun clearMismatch() { mismatchSeen = false }

    /**
     * 断点续玩恢复。
     * 灌 session 的 matchedWords/matchedCells/attempts/maxStreak,清 pendingCard/mismatchSeen。
     * 错题先于已配对词注入,保证其首次记录为 false。
     *
     * @param cellsOf 词 → 其占格下标(session 不持 words,由调用方给)。
     */
    fun restore(
        restored: Set<String>,
        wrong: Set<String>,
        maxStreak: Int,
        cellsOf: (String) -> List<Int>,
    ) {
        // Wrong ids are written first, so an id that is both wrong and restored stays false.
        for (id in wrong) attempts[id] = false
        for (id in restored) {
            matchedWords += id
            matchedCells += cellsOf(id)
            if (id !in attempts) attempts[id] = true       // 非错的已配对词记首次=true
        }
        // Taken from the set size, so duplicate ids or ids restored earlier are counted once.
        matchCount = matchedWords.size
        // currentStreak restarts at 0, so the next match reports a combo of 1 while maxStreak
        // keeps the restored best.
        this.maxStreak = maxStreak
        currentStreak = 0
        pendingCard = null
        mismatchSeen = false
    }

    sealed class MoveResult {
        data class Select(val card: Card, val previous: Card?) : MoveResult()
        data class Deselect(val card: Card) : MoveResult()
        data class Matched(val first: Card, val second: Card, val combo: Int, val allDone: Boolean) : MoveResult()
        data class Mismatched(val first: Card, val second: Card) : MoveResult()
        object Ignored : MoveResult()
    }

    data class Card(
        val cellIndex: Int,
        val pairId: String,
        val kind: LinkGameBoardPlanner.Kind,
    )
}
