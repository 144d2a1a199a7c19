package audio.link

import app.audio3.AudioSource
import resource.AudioResource

/**
 * 「测连线」答对时的提示音。
 */
class TestLinkRightAudio(
    owner: String,
) : AudioSource(owner) {

    override val hasSource: Boolean = true
    override val url: String = "test_link_right.mp3"
    override val isAvailable: Boolean = true

    override fun createRequest(): AudioResource {
        // The request loads the audio/ asset path, not the url value declared above.
        return AudioResource.RequestBuilder()
            .path("audio/biz_words_test_link_right.mp3")
            .build()
    }
}
