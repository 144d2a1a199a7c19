/*
 * Uploads a file to Aliyun OSS with a media token fetched for its type and suffix, and emits the
 * URL read from the server callback body. Failures during upload or parsing are caught and emitted
 * as a null URL rather than as an error, so subscribers must check for null; errors from the token
 * fetch still pass through flatMap.
 */
package app.audio.save

import android.content.Context
import app.api.MediaTokenProvider
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.solvilix.biz.common.model.AliYunOSS
import com.solvilix.biz.common.model.MediaToken
import com.solvilix.biz.common.utils.AliYunClientUtil
import java.io.File
import rx.Observable

object MediaUploader {
    private fun uploadAndGetUrl(
        context: Context?, file: File, token: MediaToken
    ): Observable<String?> {
        try {
            // Runs synchronously on whichever thread the token observable emits on.
            val result: PutObjectResult = AliYunClientUtil.uploadFile(context, token, file.absolutePath)
            val json = result.getServerCallbackReturnBody()
            val urlResponse: AliYunOSS = Gson().fromJson(json, AliYunOSS::class.java)
            val url = urlResponse.data?.url
            if (url != null) {
                return Observable.just<String?>(url)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached when the body has no data.url or when any step throws.
        return Observable.just<String?>(null)
    }

    fun uploadMedia(
        context: Context?,
        mediaType: String?,
        file: File,
        suffix: String?
    ): Observable<String?> {
        return MediaTokenProvider.getInstance(context).fetchToken(mediaType, suffix)
            .flatMap<String?> { token ->
                uploadAndGetUrl(
                    context,
                    file,
                    token
                )
            }
    }
}
