/*
 * Supplies one fixed clip that always reports a source and availability; createRequest builds it
 * from a path under audio/ rather than from getUrl.
 */
package audio.link

import app.audio3.AudioSource
import playback.AudioResource

/**
 * 「测连线」答对时的提示音。
 */
class TestLinkRightAudio(
    owner: String,
) : AudioSource(owner) {

    override fun hasSource(): Boolean = true
    override fun getUrl(): String = "test_link_right.mp3"
    override fun isAvailable(): Boolean = true

    override fun createRequest(): AudioResource {
        return AudioResource.RequestBuilder()
            .path("audio/biz_words_test_link_right.mp3")
            .build()
    }
}
