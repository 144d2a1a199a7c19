/*
 * Holds nine numeric budget limits and a SamplingPolicy; instances come only from fromValues, and
 * only maxBytes can be read from outside the class.
 */
package com.solvilix.lib.networkexperience

class BudgetConfig3 private constructor(
    private val sampleSize: Int,
    private val minFailures: Int,
    private val windowSeconds: Int,
    private val cooldownSeconds: Int,
    private val maxDenials: Int,
    private val policy: SamplingPolicy,
    private val warnThreshold: Int,
    private val blockThreshold: Int,
    private val timeoutMillis: Int,
    val maxBytes: Int
) {
    companion object {
        /**
         * Reads values by position: 0 to 4 map to sampleSize through maxDenials, 5 to 8 map to
         * warnThreshold through maxBytes, and extra entries are ignored. Fewer than nine entries
         * throws IndexOutOfBoundsException, a non-Number entry throws ClassCastException, and
         * toInt truncates fractions, so 2.9 becomes 2.
         */
        fun fromValues(
            values: List<Any>,
            policy: SamplingPolicy
        ): BudgetConfig3 {
            return BudgetConfig3(
                sampleSize = (values[0] as Number).toInt(),
                minFailures = (values[1] as Number).toInt(),
                windowSeconds = (values[2] as Number).toInt(),
                cooldownSeconds = (values[3] as Number).toInt(),
                maxDenials = (values[4] as Number).toInt(),
                policy = policy,
                warnThreshold = (values[5] as Number).toInt(),
                blockThreshold = (values[6] as Number).toInt(),
                timeoutMillis = (values[7] as Number).toInt(),
                maxBytes = (values[8] as Number).toInt()
            )
        }
    }
}
