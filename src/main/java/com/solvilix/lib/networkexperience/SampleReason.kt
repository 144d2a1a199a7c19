package com.solvilix.lib.networkexperience

/** Why this measurement was selected for recording. */
enum class SampleReason(val wireValue: String) {
    /**
     * Each constant has its own wireValue, independent of the constant name.
     */
    BASELINE("baseline"),
    PRIORITY_ERROR("priority_error"),
    PRIORITY_TIMEOUT("priority_timeout"),
    PRIORITY_SLOW("priority_slow"),
    DIAGNOSTIC("diagnostic"),
    FEEDBACK_PROMOTION("feedback_promotion"),
}
