/*
 * Loading, Loaded with an optional intro audio URL, or Error holding the thrown cause.
 */
package com.solvilix.biz.conch.parts

sealed class SectionLoadState {
    object Loading : SectionLoadState()
    data class Loaded(val introAudioUrl: String?) : SectionLoadState()
    data class Error(val cause: Throwable) : SectionLoadState()
}
