/*
 * Downloads a file to a fixed local path and emits that path through an Observable. downloadPdf
 * emits the path at once when the destination already exists. Otherwise it creates the parent
 * directory, streams the response body into a temp file in that directory, and renames the temp
 * file onto the destination, so the final name is only filled by the rename. getInstance lazily
 * builds one shared Retrofit-backed service.
 */
package com.solvilix.bay.biz.words.speed.lexicon.common.download

import com.solvilix.base.http.FileLock
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Observable
import java.io.File

@Suppress("PrivatePropertyName")
internal class PdfDownloadApiService private constructor(private val api: PdfDownloadApi) {

    /**
     * 当 dest 已存在，直接返回 dest 文件路径，否则先下载到一个临时文件路径，下载成功后将临时文件重命名为 dest
     * 不考虑同一时间调用多次下载同一个文件 url
     *
     * url: pdf 下载链接
     * pdfName: 本地存储 pdf 的文件名
     * dirPath: 本地存储文件夹路径
     */
    fun downloadPdf(url: String, pdfName: String, dirPath: String): Observable<String> {
        // Deferring the exists check and mkdirs into flatMap makes them run at subscription time,
        // on whichever scheduler the caller subscribes on.
        return Observable.just(File(dirPath, pdfName)).flatMap { dest: File ->
            if (dest.exists()) {
                return@flatMap Observable.just(dest.absolutePath)
            }
            if (dest.parentFile.exists().not()) {
                dest.parentFile.mkdirs()
            }
            api.downloadPdf(url)
                .flatMap { body: ResponseBody ->
                    val tmp = File(dest.parent, FileLock.getTmpFileName())
                    var sink: BufferedSink? = null
                    try {
                        sink = tmp.sink().buffer()
                        sink.writeAll(body.source())
                        sink.flush()
                        sink.close()
                        if (!FileLock.rename(tmp, dest)) {
                            throw RuntimeException("rename file failed, $tmp to $dest")
                        }
                    } catch (error: Throwable) {
                        // Returning from inside try still runs the finally block, so the body,
                        // sink and temp file are released before the error is emitted; cleanup
                        // errors are swallowed so they cannot mask the original one.
                        try {
                            return@flatMap Observable.error<String>(error)
                        } finally {
                            try {
                                body.close()
                                sink?.close()
                                tmp.delete()
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                    // On success, sink was assigned before anything could throw, so the !! holds;
                    // File.delete returns false rather than failing if tmp is already gone.
                    try {
                        body.close()
                        sink!!.close()
                        tmp.delete()
                    } catch (ignored: Throwable) {
                    }
                    return@flatMap Observable.create<String> { subscriber ->
                        subscriber.onNext(dest.absolutePath)
                        subscriber.onCompleted()
                    }
                }
        }
    }

    companion object {
        private var instance: PdfDownloadApiService? = null

        @Synchronized
        fun getInstance(): PdfDownloadApiService {
            if (instance == null) {
                // The absolute URL given through @Url is used for each request in place of this
                // base.
                val api: PdfDownloadApi = Retrofit.Builder()
                    .baseUrl("http:/www.vocabulary.example")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(PdfDownloadApi::class.java)
                instance = PdfDownloadApiService(api)
            }
            return instance as PdfDownloadApiService
        }
    }
}
