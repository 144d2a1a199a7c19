/*
 * Computes a Levenshtein-style alignment between an expected string and an actual spelling, and
 * returns the chain of EditStep objects from start to end. Rows index the expected text and
 * columns the actual text in one shared 51×51 table, so neither input may exceed 50 characters and
 * calls must not overlap. Each cell stores its cumulative distance and a previous link, and the
 * result is read by walking those links back from the bottom-right cell.
 */
package app.spell.match

import com.solvilix.bay.biz.words.v2.test.spell.match.MatchAction
import com.solvilix.bay.biz.words.v2.widget.spell.SpellingAnswerNormalizer

object EditDistance {
    private val table = Array(51) { arrayOfNulls<EditStep>(51) }
    fun align(except: CharSequence, actual: CharSequence): List<EditStep>? {
        // Either input being empty gives null, not an empty list.
        if (except.isEmpty() || actual.isEmpty()) {
            return null
        }
        table[0][0] = EditStep(MatchAction.INIT, 0, 0, "")
        // Row 0 cells delete the first i actual characters at distance i; they have no previous
        // link, so a backtrack ending here stops at one DELETE covering actual[0, i).
        for (i in 1..actual.length) {
            table[0][i] = EditStep(
                MatchAction.DELETE, 0, i, actual, i
            )
        }
        // Column 0 cells span except[0, i) at distance i, each linked to the cell above it.
        for (i in 1..except.length) {
            table[i][0] = EditStep(
                MatchAction.INSERT, 0, i, except, i
            )
            table[i][0]!!.previous = table[i - 1][0]
        }
        for (i in 1..except.length) {
            for (j in 1..actual.length) {
                // SpellingAnswerNormalizer decides equivalence, so matched characters need not be
                // identical; a match copies the diagonal distance at no cost.
                if (SpellingAnswerNormalizer.charsEquivalent(actual[j - 1], except[i - 1])) {
                    table[i][j] = EditStep(
                        MatchAction.NOOP,
                        i - 1,
                        i,
                        except
                    )
                    table[i][j]!!.previous = table[i - 1][j - 1]
                    table[i][j]!!.distance = table[i][j]!!.previous!!.distance
                } else {
                    /**
                     *           j - 1 | j
                     *          -------|---
                     *       i - 1  A  |  B
                     *       ---------|---
                     *         i       C  [i][j]
                     *
                     *         A = [i - 1][j - 1]
                     *         B = [i - 1][j]
                     *         C = [i][j - 1]
                     *         [i][j] = Min(A, B, C) + 1
                     */
                    val C = table[i][j - 1]!!.distance
                    val B = table[i - 1][j]!!.distance
                    val A = table[i - 1][j - 1]!!.distance
                    // Ties prefer INSERT, then DELETE, then REPLACE; INSERT records a range in
                    // except, while DELETE and REPLACE record a range in actual.
                    if (B <= C && B <= A) {
                        table[i][j] = EditStep(
                            MatchAction.INSERT,
                            i - 1,
                            i,
                            except,
                            B + 1
                        )
                        table[i][j]!!.previous = table[i - 1][j]
                    } else if (C <= B && C <= A) {
                        table[i][j] = EditStep(
                            MatchAction.DELETE,
                            j - 1,
                            j,
                            actual,
                            C + 1
                        )
                        table[i][j]!!.previous = table[i][j - 1]
                    } else {
                        table[i][j] = EditStep(
                            MatchAction.REPLACE,
                            j - 1,
                            j,
                            actual,
                            A + 1
                        )
                        table[i][j]!!.previous = table[i - 1][j - 1]
                    }
                }
            }
        }
        // For except "ab" and actual "b", cell [2][1] matches 'b' against diagonal [1][0], so
        // backtracking yields INSERT over "a" and then NOOP over "b", at distance 1.
        var buffer: MutableList<EditStep> = mutableListOf()
        var step: EditStep? = table[except.length][actual.length]
        // Stops at INIT or at a row-0 step whose previous is null.
        while (step != null && step.action != MatchAction.INIT) {
            buffer.add(step)
            step = step.previous
        }
        return buffer.reversed()
    }
}
