/*
 * Plays the link game's five sound effects from app assets through one SoundPool that allows four
 * streams at once and is tagged as game sonification audio. loadSounds must run first, because it
 * fills the effect-to-id map that play reads. An effect whose asset fails to open is left out of
 * the map, so playing it does nothing. The enabled flag only gates playback, and release frees the
 * pool and empties the map.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import logging.Logger
import java.io.IOException

/**
 * 连连看 — 本地音效播放器
 * 封装 SoundPool，播放选中、连对、连错、过关、全部连对音效
 *
 * 关闭 [enabled] 后不再播放，但 [loadSounds] 加载的音频始终保留。
 */
class LinkGameSoundPlayer(private val context: Context) {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * Holds pool ids only for assets that opened, and play returns early for any effect missing
     * here.
     */
    private val soundIds = mutableMapOf<Sfx, Int>()
    var enabled = true

    enum class Sfx(val assetPath: String) {
        SELECT("audio/biz_words_test_game_select.mp3"),
        MATCH("audio/biz_words_test_link_right.mp3"),
        WRONG("audio/biz_words_test_game_wrong.mp3"),
        DONE("audio/biz_words_test_game_done.mp3"),
        PERFECT("audio/biz_words_test_game_perfect.mp3"),
    }

    // ==================== 音效 API ====================

    fun play(sfx: Sfx, volumeMultiplier: Float = 1.0f) {
        if (!enabled) return
        val soundId = soundIds[sfx] ?: return
        // 倍率作为播放速率传入，限制在 [0.5, 2.0]
        val pitchRate = volumeMultiplier.coerceIn(0.5f, 2.0f)
        // Both channel volumes stay at 1.0, and loop 0 plays once; a multiplier of 3.0 becomes
        // rate 2.0, and 0.2 becomes 0.5.
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, pitchRate)
    }

    fun playMatch() = play(Sfx.MATCH)

    // ==================== 加载 ====================

    fun loadSounds() {
        for (sfx in Sfx.values()) {
            try {
                context.assets.openFd(sfx.assetPath).use { afd ->
                    val soundId = soundPool.load(afd.fileDescriptor, afd.startOffset, afd.length, 1)
                    soundIds[sfx] = soundId
                }
            } catch (e: IOException) {
                // An IOException skips only this effect, and the loop goes on loading the others.
                Logger.log("LinkGame", "音效资源缺失，跳过: ${sfx.assetPath}")
            }
        }
    }

    fun release() {
        soundPool.release()
        // Emptying the map makes later play calls return before they reach the released pool.
        soundIds.clear()
    }
}
