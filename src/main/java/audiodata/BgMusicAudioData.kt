/*
 * An AudioSource for a single background track. Its local cache path is derived from the track
 * name. Each request first queues a download when no file exists at that path. It then returns a
 * resource pointing at the URL alone when streamOnly is set, or at the local path plus the URL
 * otherwise. hasSource reports only whether a name was given.
 */
package audiodata

import android.text.TextUtils
import app.audio2.AudioUtils
import app.audio3.AudioSource
import app.download.DownloadManager
import playback.AudioResource
import logging.Logger
import java.io.File

class BgMusicAudioData(
    private val bgAudioName: String,
    private val audioUrl: String,
    owner: String,
    private val streamOnly: Boolean
) : AudioSource(owner) {
    
    private val localPath: String = AudioUtils.buildLocalPath(bgAudioName)
    private val hasBgAudio: Boolean = !TextUtils.isEmpty(bgAudioName)

    private fun downloadIfNeeded() {
        // The file check runs on every request, so a download is enqueued again each time until
        // the file exists at localPath.
        if (isAvailable()) return

        val urlList = ArrayList<String>()
        urlList.add(audioUrl)

        DownloadManager.getInstance().enqueue(
            urlList,
            localPath,
            object : DownloadManager.DownloadCallback {
                override fun onError(error: Throwable?) {
                    Logger.error("BgMusicAudioData", "$bgAudioName download fail, error: $error")
                }

                override fun onSuccess4() {
                    Logger.info("BgMusicAudioData", "$bgAudioName download success")
                }
            }
        )
    }

    override fun createRequest(): AudioResource {
        downloadIfNeeded()
        
        val builder = AudioResource.RequestBuilder()
        
        // In streamOnly mode the local path is left out of the request, even if a downloaded file
        // exists there.
        if (streamOnly) {
            builder.setUrl(audioUrl)
        } else {
            builder.setLocalPath(localPath)
                   .setUrl(audioUrl)
        }
        
        return builder.build()
    }

    override fun getUrl(): String = audioUrl

    override fun isAvailable(): Boolean = File(localPath).exists()

    override fun hasSource(): Boolean = hasBgAudio
}
