/*
 * Pairs an IOException with a FailureStage; as a data class, equality compares both.
 */
package com.solvilix.lib.networkexperience

import java.io.IOException

internal data class FailureEvidence(
    val exception: IOException,
    val stage: FailureStage
)
