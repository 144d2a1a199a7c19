/*
 * Downloads a font from a URL into a given directory and emits the file's absolute path through an
 * Rx Observable, skipping the network when the target file already exists. A synchronized
 * singleton holds a plain Retrofit API. A call that passes a progress listener instead builds its
 * own client, whose interceptor wraps the response body in ProgressResponseBody. Bytes are
 * streamed into a temporary file beside the target and then renamed onto it, so the target name
 * appears only after a full write. Write and rename failures reach the subscriber as Observable
 * errors.
 */
package com.solvilix.bay.biz.words.v2.setting.font

import com.solvilix.base.http.FileLock
import logging.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okio.buffer
import okio.sink
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Observable
import java.io.File

/**
 * Font Download API Service
 * Downloads font files with progress tracking and Rx support
 */
class FontDownloadApiService private constructor(private val api: FontDownloadApi) {

    companion object {
        private const val TAG = "FontDownloadApiService"
        private const val FONT_DOWNLOAD_BASE_URL = "https://static.example/"

        @Volatile
        private var instance: FontDownloadApiService? = null

        /**
         * Synchronized so that concurrent first calls build only one client and API; later calls
         * return the cached instance.
         */
        @Synchronized
        fun getInstance(): FontDownloadApiService {
            if (instance == null) {
                val client = OkHttpClient.Builder().build()
                // Retrofit requires a base URL, but each request passes its full address through
                // @Url.
                val api = Retrofit.Builder()
                    .baseUrl(FONT_DOWNLOAD_BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(FontDownloadApi::class.java)
                instance = FontDownloadApiService(api)
            }
            return instance!!
        }
    }

    /**
     * Create API with progress interceptor
     */
    private fun createApi(progressListener: ProgressResponseBody.ProgressListener): FontDownloadApi {
        // Wrapping the body means progress is reported as the caller reads the stream in writeAll,
        // not when the headers arrive.
        val interceptor = Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            val responseBody = originalResponse.body
            if (responseBody != null) {
                val progressBody = ProgressResponseBody(responseBody, progressListener)
                originalResponse.newBuilder()
                    .body(progressBody)
                    .build()
            } else {
                // A response without a body passes through unchanged, so no progress is reported
                // for it.
                originalResponse
            }
        }

        // A new OkHttpClient and Retrofit instance are built on every call that has a listener,
        // because the interceptor is bound to that one listener.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(FONT_DOWNLOAD_BASE_URL)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(FontDownloadApi::class.java)
    }

    /**
     * Download font file with progress tracking
     *
     * @param url Font file URL
     * @param fileName Target file name
     * @param dirPath Target directory path
     * @param progressListener Progress listener
     * @return Observable<String> emitting file path on success
     */
    fun downloadFont(
        url: String,
        fileName: String,
        dirPath: String,
        progressListener: ProgressResponseBody.ProgressListener?
    ): Observable<String> {
        // The existence check and directory creation run inside flatMap, so they happen at
        // subscription time rather than when downloadFont is called.
        return Observable.just(File(dirPath, fileName))
            .flatMap { targetFile ->
                // Check if file already exists
                if (targetFile.exists()) {
                    Logger.info(TAG, "Font file already exists: ${targetFile.absolutePath}")
                    // Only existence is checked here, so an existing empty file is still returned
                    // as a success.
                    return@flatMap Observable.just(targetFile.absolutePath)
                }

                // Ensure directory exists
                if (!targetFile.parentFile.exists()) {
                    targetFile.parentFile.mkdirs()
                }

                // Create API with progress listener if provided
                val apiToUse = if (progressListener != null) createApi(progressListener) else api

                apiToUse.downloadFont(url)
                    .flatMap { responseBody ->
                        // Use temporary file during download
                        val tmpFile = File(targetFile.parent, FileLock.getTmpFileName())
                        // Declared outside the try so the finally block can close it when writeAll
                        // throws partway.
                        var sink: okio.BufferedSink? = null
                        try {
                            sink = tmpFile.sink().buffer()
                            sink.writeAll(responseBody.source())
                            sink.flush()
                            sink.close()

                            // Rename tmp file to target file
                            if (FileLock.rename(tmpFile, targetFile)) {
                                Logger.info(TAG, "Font downloaded successfully: ${targetFile.absolutePath}")
                                Observable.just(targetFile.absolutePath)
                            } else {
                                // Thrown inside the try, so the catch below turns it into an
                                // Observable error instead of crashing the stream.
                                throw RuntimeException("Rename file failed, $tmpFile to $targetFile")
                            }
                        } catch (e: Throwable) {
                            Logger.error(TAG, "Download failed: ${e.message}")
                            Observable.error<String>(e)
                        } finally {
                            try {
                                responseBody.close()
                                sink?.close()
                                // Runs on success too. After a successful rename the temporary
                                // path no longer holds the data, and after a failure this removes
                                // the partial file.
                                tmpFile.delete()
                            } catch (_: Throwable) {}
                        }
                    }
            }
    }
}
