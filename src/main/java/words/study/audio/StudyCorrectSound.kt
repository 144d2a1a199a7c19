/*
 * An audio source for the correct-answer cue that always reports itself present and available.
 */
package words.study.audio

import app.audio3.AudioSource
import playback.AudioResource

/**
 * 正确提示音
 */
class StudyCorrectSound(owner: String) : AudioSource(owner) {

    override fun hasSource(): Boolean {
        return true
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getUrl(): String {
        return "study_correct.mp3"
    }

    /**
     * Playback reads the bundled asset, not the getUrl name.
     */
    public override fun createRequest(): AudioResource {
        return AudioResource.Builder().assetPath("audio/biz_words_study_correct.mp3").build()
    }
}
