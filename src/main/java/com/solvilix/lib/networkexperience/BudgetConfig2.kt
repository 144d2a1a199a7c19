package com.solvilix.lib.networkexperience

/** The priority-event budget of a rule: a per-minute rate and a burst, in events and in bytes. */
class BudgetConfig2 private constructor(
    val ratePerMinute: Int,
    val bytesPerMinute: Int,
    val burst: Int,
    val byteBurst: Int,
) {
    /** Holds the same values as [other], as the other rule settings compare (see RuleConfigParser.checkConflicts). */
    fun conflictsWith(other: BudgetConfig2): Boolean =
        ratePerMinute == other.ratePerMinute && bytesPerMinute == other.bytesPerMinute &&
            burst == other.burst && byteBurst == other.byteBurst

    companion object {
        /** The four values by position: count, bytes, burst count, burst bytes. */
        fun create(values: List<Int>): BudgetConfig2 = BudgetConfig2(values[0], values[1], values[2], values[3])
    }
}
