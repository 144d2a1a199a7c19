package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** Load phase of the profile edit screen. */
enum class ProfileEditPhase {
    /**
     * Only load states are listed here; submission has no phase of its own.
     */
    LOADING,
    READY,
    LOAD_ERROR,
}
