/*
 * Supplies an audio source whose availability checks both return true, which plays a bundled tip
 * clip from the app assets and reports a fixed file name as its URL.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai

import playback.AudioResource
import app.audio3.AudioSource

class AiNextTipAudio(owner: String)  : AudioSource(owner) {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun createRequest(): AudioResource {
        return AudioResource.RequestBuilder()
            .assetPath("audio/biz_words_walkman_next_tip.mp3")
            .build()
    }

    override fun hasSource(): Boolean {
        return true
    }

    override fun getUrl(): String {
        return "ai_next.mp3"
    }
}
