package logs

import android.content.Context
import app.feedback.FeedbackLogUploader
import rx.Observable

/**
 * Uploads the local logs (the feedback upload) and emits where they can be fetched: the uploaded
 * file's key. An empty key means the upload failed.
 */
object LogUploader {

    @JvmStatic
    fun getInstance(context: Context): Observable<String> =
        FeedbackLogUploader.uploadFeedbackLog(context).flatMap { key ->
            if (key.isEmpty()) Observable.error(IllegalStateException("upload failed")) else Observable.just(key)
        }
}
