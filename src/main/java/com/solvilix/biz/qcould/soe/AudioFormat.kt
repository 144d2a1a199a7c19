/*
 * Enumerates the PCM, WAV and MP3 formats, each with a lowercase string value.
 */
package com.solvilix.biz.qcould.soe

enum class AudioFormat(val value: String) {
    PCM("pcm"),
    WAV("wav"),
    MP3("mp3")
}
