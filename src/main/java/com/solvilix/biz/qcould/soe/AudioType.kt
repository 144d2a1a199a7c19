/*
 * Enumerates the WAV and MP3 types; unlike AudioFormat, it has no PCM entry.
 */
package com.solvilix.biz.qcould.soe

enum class AudioType(val value: String) {
    WAV("wav"),
    MP3("mp3")
}
