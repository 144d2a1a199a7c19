package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** Where the deadline came from. */
enum class DeadlineSource {
    SAVED,        // preloaded from the saved profile
    YEAR_DERIVED, // derived from the target-year question
    MANUAL,       // picked by the user
}
