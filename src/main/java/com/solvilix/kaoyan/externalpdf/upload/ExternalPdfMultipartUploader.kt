/*
 * Uploads a local file to Alibaba Cloud OSS as a multipart upload, using the STS credentials,
 * bucket, key and callback settings carried by a MediaToken. upload validates the token, starts
 * the upload to get an upload id, sends the file through uploadParts in sequential chunks while
 * collecting part ETags, completes the upload with a server callback, and parses the callback body
 * into a URL. Between steps, both coroutine cancellation and the UploadController are checked.
 * Each blocking SDK task is exposed to the controller as its cancel handler while it runs. Any
 * upload that has started but not completed is aborted in the finally block, and every exception
 * is mapped to an UploadFailureKind.
 */
package com.solvilix.kaoyan.externalpdf.upload

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.PartETag
import com.alibaba.sdk.android.oss.model.UploadPartRequest
import com.solvilix.biz.common.model.MediaToken
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class ExternalPdfMultipartUploader(
    context: Context
) : FileUploader {
    private val appContext = context.applicationContext

    override suspend fun upload(
        mediaToken: MediaToken,
        file: File,
        cancelSignal: UploadController
    ): UploadResult = withContext(Dispatchers.IO) {
        // A missing file or any blank token field fails as PROTOCOL before a client is built, so
        // createClient can rely on the credentials being present.
        if (!file.isFile || !isTokenComplete(mediaToken)) {
            return@withContext protocolFailure()
        }

        // These three are declared outside the try so that the finally block can see how far the
        // upload got and decide whether to abort it.
        var client: OSSClient? = null
        var uploadId: String? = null
        var completed = false
        try {
            coroutineContext.ensureActive()
            if (cancelSignal.isCancelled()) {
                return@withContext protocolFailure()
            }

            val ossClient = createClient(mediaToken)
            client = ossClient
            val initTask = ossClient.asyncInitMultipartUpload(
                InitiateMultipartUploadRequest(
                    mediaToken.bucketName,
                    mediaToken.key
                ),
                null
            )
            // The task's result call blocks this IO thread, so the only way to interrupt it is the
            // registered handler; clearing it in finally keeps a later cancel from reaching a
            // finished task.
            cancelSignal.setCancelHandler { initTask.cancel() }
            uploadId = try {
                initTask.result.uploadId
            } finally {
                cancelSignal.setCancelHandler(null)
            }
            if (uploadId.isNullOrBlank()) {
                return@withContext protocolFailure()
            }

            val eTags = uploadParts(
                client = ossClient,
                token = mediaToken,
                file = file,
                uploadId = uploadId,
                cancelSignal = cancelSignal
            ) ?: return@withContext protocolFailure()

            coroutineContext.ensureActive()
            if (cancelSignal.isCancelled()) {
                return@withContext protocolFailure()
            }
            val completeRequest = CompleteMultipartUploadRequest(
                mediaToken.bucketName,
                mediaToken.key,
                uploadId,
                eTags
            ).apply {
                // The callback settings are the three token fields that isTokenComplete requires
                // to be non-blank.
                setCallbackParam(
                    mapOf(
                        "callbackUrl" to mediaToken.callbackUrl,
                        "callbackBody" to mediaToken.callbackBody,
                        "callbackBodyType" to mediaToken.callbackContentType
                    )
                )
                setCallbackVars(mediaToken.callbackVars)
            }
            val completeTask = ossClient.asyncCompleteMultipartUpload(completeRequest, null)
            cancelSignal.setCancelHandler { completeTask.cancel() }
            val callbackBody = try {
                completeTask.result.serverCallbackReturnBody
            } finally {
                cancelSignal.setCancelHandler(null)
            }
            // This is set before the cancellation check below, so a cancel that arrives after OSS
            // has finished does not make the finally block abort an upload that has already
            // completed.
            completed = true
            coroutineContext.ensureActive()
            if (cancelSignal.isCancelled()) {
                return@withContext protocolFailure()
            }

            // A callback body that the parser cannot turn into a URL still counts as a protocol
            // failure, even though the object is stored.
            val ossUrl = OssUrlParser.parseOssUrl(callbackBody)
                ?: return@withContext UploadResult.Failure(UploadFailureKind.PROTOCOL)
            UploadResult.Success(ossUrl)
        } catch (e: ServiceException) {
            serviceFailure(e)
        } catch (e: ClientException) {
            clientFailure(e)
        } catch (e: IOException) {
            protocolFailure()
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            protocolFailure()
        } finally {
            // Abort the started multipart upload unless it was completed.
            val abortId = uploadId
            if (abortId != null && !completed) {
                // The abort is fired asynchronously and not awaited, and runCatching keeps an
                // abort error from replacing the result or exception already produced.
                runCatching {
                    client?.asyncAbortMultipartUpload(
                        AbortMultipartUploadRequest(
                            mediaToken.bucketName,
                            mediaToken.key,
                            abortId
                        ),
                        null
                    )
                }
            }
        }
    }

    private fun createClient(token: MediaToken): OSSClient {
        // isTokenComplete has already rejected a null Credentials, so this cannot throw when
        // reached from upload.
        val credentials = requireNotNull(token.Credentials)
        val credentialProvider = OSSStsTokenCredentialProvider(
            credentials.AccessKeyId,
            credentials.AccessKeySecret,
            credentials.SecurityToken
        )
        val configuration = ClientConfiguration().apply {
            connectionTimeout = UploadLimits.timeoutMs.toInt()
            socketTimeout = UploadLimits.timeoutMs.toInt()
            // SDK retries are disabled, so a failed request surfaces at once as a ServiceException
            // or ClientException.
            maxErrorRetry = 0
        }
        return OSSClient(appContext, token.endpoint, credentialProvider, configuration)
    }

    private suspend fun uploadParts(
        client: OSSClient,
        token: MediaToken,
        file: File,
        uploadId: String,
        cancelSignal: UploadController
    ): List<PartETag>? {
        val eTags = mutableListOf<PartETag>()
        // Parts are read and sent one after another, and part numbers count up from 1. For
        // example, a chunk size of 4 and a 10-byte file give parts 1, 2 and 3 of 4, 4 and 2 bytes.
        RandomAccessFile(file, "r").use { raf ->
            var partNumber = 1
            while (raf.filePointer < raf.length()) {
                coroutineContext.ensureActive()
                if (cancelSignal.isCancelled()) {
                    return null
                }
                val remaining = raf.length() - raf.filePointer
                val size = minOf(UploadLimits.chunkBytes.toLong(), remaining).toInt()
                val content = ByteArray(size)
                raf.readFully(content)

                val request = UploadPartRequest(token.bucketName, token.key, uploadId, partNumber)
                request.partContent = content
                // readFully has already advanced the pointer past this chunk, so the size is
                // subtracted back. For the third part above, 10 - 2 = 8 bytes were done before it,
                // and progress reports 8 + currentSize of 10.
                val completedBefore = raf.filePointer - size
                request.setProgressCallback { _, currentSize, _ ->
                    if (!cancelSignal.isCancelled()) {
                        cancelSignal.progressListener?.invoke(completedBefore + currentSize, file.length())
                    }
                }
                val task = client.asyncUploadPart(request, null)
                cancelSignal.setCancelHandler { task.cancel() }
                val eTag = try {
                    task.result.eTag
                } finally {
                    cancelSignal.setCancelHandler(null)
                }
                coroutineContext.ensureActive()
                if (cancelSignal.isCancelled()) {
                    return null
                }
                // A part without an ETag cannot be listed in the complete request, so the whole
                // upload is abandoned; upload then returns PROTOCOL and its finally aborts.
                if (eTag.isNullOrBlank()) {
                    return null
                }
                eTags += PartETag(partNumber, eTag)
                partNumber++
            }
        }
        // The list is empty only for a zero-length file, where the loop never runs; that is
        // reported as null and so as a protocol failure.
        return eTags.takeIf { it.isNotEmpty() }
    }

    private fun isTokenComplete(token: MediaToken): Boolean {
        val credentials = token.Credentials ?: return false
        return !token.endpoint.isNullOrBlank() &&
            !token.bucketName.isNullOrBlank() &&
            !token.key.isNullOrBlank() &&
            !credentials.AccessKeyId.isNullOrBlank() &&
            !credentials.AccessKeySecret.isNullOrBlank() &&
            !credentials.SecurityToken.isNullOrBlank() &&
            !token.callbackUrl.isNullOrBlank() &&
            !token.callbackBody.isNullOrBlank() &&
            !token.callbackContentType.isNullOrBlank()
    }

    private fun serviceFailure(e: ServiceException): UploadResult {
        val statusCode = e.statusCode
        // Example: 403 maps to OSS_4XX and 503 to OSS_5XX, while a status outside 400..599 falls
        // to PROTOCOL.
        val kind = when (statusCode) {
            in 500..599 -> UploadFailureKind.OSS_5XX
            in 400..499 -> UploadFailureKind.OSS_4XX
            else -> UploadFailureKind.PROTOCOL
        }
        return UploadResult.Failure(
            kind
        )
    }

    private fun clientFailure(e: ClientException): UploadResult {
        // Only the wrapped cause is inspected. A cause of SocketTimeoutException means TIMEOUT,
        // and any other cause, including none, means NETWORK.
        return networkFailure(e.cause)
    }

    private fun networkFailure(e: Throwable?): UploadResult {
        return if (e is SocketTimeoutException) {
            UploadResult.Failure(UploadFailureKind.TIMEOUT)
        } else {
            UploadResult.Failure(UploadFailureKind.NETWORK)
        }
    }

    private fun protocolFailure(): UploadResult {
        return UploadResult.Failure(UploadFailureKind.PROTOCOL)
    }
}
