package com.solvilix.lib.networkexperience

/** State of one request-stage record. */
enum class StageState(val wireValue: String) {
    /**
     * Each constant has its own wireValue, independent of the constant name.
     */
    PERFORMED("performed"),
    REUSED("reused"),
    SKIPPED("skipped"),
    UNAVAILABLE("unavailable"),
    NOT_SUPPORTED("not_supported"),
}
