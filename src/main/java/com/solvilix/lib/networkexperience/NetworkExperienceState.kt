/*
 * A closed set of startup states. Only SamplingState carries data, and the other four are
 * singletons compared by identity.
 */
package com.solvilix.lib.networkexperience

sealed class NetworkExperienceState {
    /**
     * Its three values are private, and as a plain class it compares by reference, so two
     * instances with equal values are not equal.
     */
    class SamplingState private constructor(
        private val intervalMillis: Int,
        private val sampleCount: Int,
        private val retryLimit: Int,
    ) : NetworkExperienceState() {
        companion object {
            fun create(
                intervalMillis: Int,
                sampleCount: Int,
                retryLimit: Int,
            ): SamplingState = SamplingState(intervalMillis, sampleCount, retryLimit)
        }
    }
    object DisabledState : NetworkExperienceState()
    object UnavailableState : NetworkExperienceState()
    object FailedState : NetworkExperienceState()
    object StoppedState : NetworkExperienceState()
}
