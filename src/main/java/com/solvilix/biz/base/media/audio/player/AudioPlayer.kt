/*
 * Plays one audio clip at a time and reports its lifecycle to optional callbacks. play stores the
 * clip data, createSource picks where the sound comes from, and startPlayer releases any earlier
 * MediaPlayer before preparing a new one. The callbacks read the stored AudioData and the listener
 * set through setListener. Because the listener is lateinit, each callback checks isInitialized
 * first, so calling setListener is optional. Errors and completion release the player, which makes
 * isIdle true again.
 */
package com.solvilix.biz.base.media.audio.player

import android.content.Context
import android.widget.Toast
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.base.ktx.getAudioCacheDir
import com.solvilix.biz.base.ktx.getAudioDir
import com.solvilix.tools.media.MediaPlayer
import playback.AudioResource
import playback.PlayerCallback
import java.io.File

class AudioPlayer(private val context: Context) {

    /**
     * Set in play before any player starts, so the start, pause and complete callbacks can read
     * it.
     */
    private lateinit var mAudioData: AudioData

    /**
     * Null means idle; it stays non-null from play until release, an error or completion.
     */
    private var mediaPlayer: MediaPlayer? = null

    internal lateinit var mAudioPlayerListener: AudioPlayerListenerBuilder

    private fun createSource(data: AudioData): AudioResource {
        // Order of preference: a bundled asset, then an existing local file, then a download. The
        // blank check skips the asset lookup for an empty path.
        return if (data.assetsFile.isNotBlank() && isAssetExists(data.assetsFile)) {
            AudioResource.RequestBuilder().asset(data.assetsFile).with()
        } else {
            // Used only when the file already exists on disk; otherwise the code falls through to
            // the download source.
            if (data.audioFile != null && requireNotNull(data.audioFile).exists()) {
                AudioResource.RequestBuilder().file(data.audioFile).with()
            } else {
                // Fallback: the target file under the business audio directory, plus a cache
                // location and the URLs to fetch from.
                val file = File(
                    getAudioDir(
                        context,
                        data.bizName
                    ), data.audioName
                )
                AudioResource.RequestBuilder()
                    .file(file)
                    .cache(
                        getAudioCacheDir(
                            context,
                            data.bizName
                        ), data.audioName
                    )
                    .urls(data.audioUrls)
                    .with()
            }
        }
    }

    /**
     * Tests for the asset by opening and closing it; any exception, such as a missing path, gives
     * false.
     */
    private fun isAssetExists(assetPath: String): Boolean {
        return try {
            AndroidAppHolder.getApplication().assets.open(assetPath).close()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun startPlayer(source: AudioResource) {
        // Releasing the previous player first keeps a second play call from overlapping sounds.
        mediaPlayer?.release()
        val player = MediaPlayer(context)
        mediaPlayer = player
        player.prepare(source, object : PlayerCallback {
            override fun onStart(resource: AudioResource?) {
                if (this@AudioPlayer::mAudioPlayerListener.isInitialized) {
                    mAudioPlayerListener.startListener?.invoke(mAudioData)
                }
            }

            override fun onError(throwable: Throwable?) {
                // Releases before notifying, so the error callback already sees isIdle as true.
                release()
                val msg = throwable?.message ?: "Unknown Error!"
                val toast = Toast.makeText(context, "音频播放异常: $msg", Toast.LENGTH_SHORT)
                toast.show()
                if (this@AudioPlayer::mAudioPlayerListener.isInitialized) {
                    // A null throwable is replaced, so the error callback always gets a non-null
                    // value.
                    mAudioPlayerListener.errorListener?.invoke(throwable ?: Throwable("Unknown Error!"))
                }
            }

            override fun onPause(resource: AudioResource?) {
                if (this@AudioPlayer::mAudioPlayerListener.isInitialized) {
                    mAudioPlayerListener.pauseListener?.invoke(mAudioData)
                }
            }

            override fun onProgress(current: Long, duration: Long) {
                if (this@AudioPlayer::mAudioPlayerListener.isInitialized) {
                    // Arguments are passed as duration first, then current position, the reverse
                    // of the order they arrive in.
                    mAudioPlayerListener.progressListener?.invoke(duration, current)
                }
            }

            override fun onComplete(resource: AudioResource?) {
                release()
                if (this@AudioPlayer::mAudioPlayerListener.isInitialized) {
                    mAudioPlayerListener.completeListener?.invoke(mAudioData)
                }
            }
        })
    }

    val isIdle: Boolean
        get() = mediaPlayer == null

    val isPaused: Boolean
        get() {
            // Paused means prepared but not playing; with no player it reports false.
            return mediaPlayer?.let { it.isPrepared && !it.isPlaying } ?: false
        }

    val isPlaying: Boolean
        get() {
            return mediaPlayer?.isPlaying ?: false
        }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun play(audioData: AudioData) {
        this.mAudioData = audioData
        startPlayer(createSource(audioData))
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun resume() {
        mediaPlayer?.resume()
    }

    /**
     * Applies the block to a fresh builder, so callbacks from an earlier setListener call are
     * dropped rather than merged.
     */
    fun setListener(audioPlayerListenerBuilder: AudioPlayerListenerBuilder.() -> Unit) {
        val listener = AudioPlayerListenerBuilder()
        audioPlayerListenerBuilder(listener)
        mAudioPlayerListener = listener
    }
}
