/*
 * Holds four asset video URIs at positions 0 to 3, filled once on first access and handed out as a
 * read-only copy.
 */
package app.walkman.lexicon

object SleepVideoList {

    private val videoUris = mutableListOf<String>()

    init {
        populate()
    }

    private fun populate() {
        // Each index equals the current size, so these calls append; out-of-order indices would
        // throw.
        videoUris.add(0,"file:///android_asset/biz_words_walkman_sleep_wave.mp4")
        videoUris.add(1,"file:///android_asset/biz_words_walkman_sleep_rain.mp4")
        videoUris.add(2,"file:///android_asset/biz_words_walkman_sleep_firefly.mp4")
        videoUris.add(3,"file:///android_asset/biz_words_walkman_sleep_fire.mp4")
    }

    fun getVideos() = videoUris.toList()

}
