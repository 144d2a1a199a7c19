package spell.diff

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.match.MatchAction
import com.solvilix.bay.biz.words.v2.widget.spell.SpellingAnswerNormalizer

object EditDistance {

    /**
     * @return 返回正确答案到玩家输入的编辑步骤，如果不存在则为空
     */
    fun diff(except: CharSequence, actual: CharSequence): List<EditStep>? {
        if (except.isEmpty() || actual.isEmpty()) return null
        // The shared table keeps cells from earlier calls; only indices up to the current lengths
        // are rewritten, so calls must not overlap.
        cells[0][0] = EditStep(MatchAction.INIT, 0, 0, "", 0, null)
        // i = 0
        for (i in 1..actual.length) {
            // A DELETE border cell spans the whole prefix, so the trace stops on it.
            cells[0][i] = EditStep(MatchAction.DELETE, 0, i, actual, i, null)
        }
        // j = 0
        for (j in 1..except.length) {
            cells[j][0] = EditStep(MatchAction.INSERT, 0, j, except, j, cells[j - 1][0])
        }
        for (qi in 1..except.length) {
            for (pi in 1..actual.length) {
                val pc = actual[pi - 1]
                val qc = except[qi - 1]
                if (SpellingAnswerNormalizer.charsEquivalent(pc, qc)) {
                    // For NOOP and INSERT, start and end index into except; for DELETE and
                    // REPLACE, into actual.
                    cells[qi][pi] = EditStep(MatchAction.NOOP, qi - 1, qi, except, 0, null).apply {
                        previous = cells[qi - 1][pi - 1]
                        distance = previous!!.distance//character same, distance here is the same as distance from previous cell
                    }
                } else {
                    val leftDistance = cells[qi][pi - 1]!!.distance
                    val aboveDistance = cells[qi - 1][pi]!!.distance
                    val diagonalDistance = cells[qi - 1][pi - 1]!!.distance
                    // On ties INSERT wins, then DELETE, then REPLACE.
                    if (aboveDistance <= leftDistance && aboveDistance <= diagonalDistance) {
                        cells[qi][pi] =
                            EditStep(MatchAction.INSERT, qi - 1, qi, except, aboveDistance + 1, cells[qi - 1][pi])
                    } else if (leftDistance <= aboveDistance && leftDistance <= diagonalDistance) {
                        cells[qi][pi] =
                            EditStep(MatchAction.DELETE, pi - 1, pi, actual, leftDistance + 1, cells[qi][pi - 1])
                    } else {
                        //add one distance than before
                        cells[qi][pi] =
                            EditStep(MatchAction.REPLACE, pi - 1, pi, actual, diagonalDistance + 1, cells[qi - 1][pi - 1])
                    }
                }
            }
        }
        // 构建指令
        val steps = mutableListOf<EditStep>()

        // The trace walks back from the last cell, so the steps are reversed to run from the first
        // letter. For example, with except "cat" and actual "cut" the result is [NOOP, REPLACE, NOOP].
        var cursor = cells[except.length][actual.length]
        while (cursor != null && cursor.action != MatchAction.INIT) {
            steps.add(cursor)
            cursor = cursor.previous
        }

        return steps.reversed()
    }

    //assume word length no longer than 50
    private val cells: Array<Array<EditStep?>> = Array(51) { Array(51) { null } }


}
