/*
 * Holds one step of an edit alignment: the action, the [start, end) slice of text it refers to,
 * the cumulative distance, and a link to the preceding step. Equality and hashing include
 * previous, so comparing or hashing a step recursively walks its whole chain back to the start.
 */
package app.spell.match

import com.solvilix.bay.biz.words.v2.test.spell.match.MatchAction

class EditStep(
    val action: MatchAction,
    val start: Int,
    val end: Int,
    val text: CharSequence,
    var distance: Int = 0,
    var previous: EditStep? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditStep) return false

        if (action != other.action) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (text != other.text) return false
        if (distance != other.distance) return false
        if (previous != other.previous) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + text.hashCode()
        result = 31 * result + distance
        result = 31 * result + (previous?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // char= prints the whole text and content= only the slice; the trailing newline puts each
        // step of a printed list on its own line.
        return "EditStep(action=$action, start=$start, end=$end, char=$text, content=${text.subSequence(start, end)}, distance=$distance)\n"
    }
}
