/*
 * Represents one step in an edit trace. The action applies to the span from start until end of
 * text, distance holds the cost so far, and previous links back to the step before it, so one step
 * stands for a whole chain. equals and hashCode compare every field, including previous.
 */
package spell.diff

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.match.MatchAction

class EditStep(
    val action: MatchAction,
    val start: Int,
    val end: Int,
    val text: CharSequence,
    var distance: Int = 0, //已经转换的距离
    var previous: EditStep? = null
) {
    override fun toString(): String {
        // Taking the subsequence requires start <= end <= text.length; otherwise this throws.
        return "EditStep(action=$action, start=$start, end=$end, char=$text, content=${text.subSequence(start,end)}, distance=$distance)\n"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EditStep

        if (action != other.action) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (text != other.text) return false
        if (distance != other.distance) return false
        // Comparing previous recurses through the whole chain, so two steps are equal only if
        // their full histories match.
        if (previous != other.previous) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + start
        result = 31 * result + end
        result = 31 * result + text.hashCode()
        result = 31 * result + distance
        // Hashing previous likewise walks the whole chain, matching equals.
        result = 31 * result + (previous?.hashCode() ?: 0)
        return result
    }


}
