/*
 * Connects a web page to a native speech-evaluation engine through a custom URL scheme. The page
 * loads start, cancel or finish URLs, and onUrlLoading catches them. A start URL has its JSON
 * query parameters parsed into RecorderOptions, the microphone permission checked and a
 * TencentSoeEngine configured. The engine's callbacks go back to the page as JavaScript calls on
 * window.baySoeSpeech, and the saved recording is uploaded through MediaUploader. onCreate must
 * run before any callback, since webView is only set there, and onDestroy releases the engine and
 * the upload subscription.
 */
package com.solvilix.biz.qcould.soe

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.activity.lifecycle.ActivityHost
import app.audio.save.EngineListener
import app.audio.save.MediaUploader
import app.audio.save.TencentSoeEngine
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.ServerException
import java.io.File
import java.util.regex.Pattern
import webview.WebPageView
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

class SOEWebListener(private val host: ActivityHost) : WebViewListenerAdapter(host) {

    /**
     * Parsed from the "auth" query parameter. Because of the underscore naming policy, the JSON
     * keys are app_id, secret_id, secret_key and token.
     */
    @Keep
    data class AuthData(
        val appId: Int,
        val secretId: String,
        val secretKey: String,
        val token: String
    )

    /**
     * Parsed from the "evaluate" query parameter, with keys such as server_engine_type, ref_text,
     * score_coeff and sentence_info_enabled.
     */
    @Keep
    data class EvaluateData(
        val serverEngineType: String,
        val textMode: Int,
        val refText: String,
        val evalMode: Int,
        val scoreCoeff: Double,
        val sentenceInfoEnabled: Int
    )

    /**
     * Parsed from the "oss" query parameter. audioType picks both the engine's output format and
     * the upload type, and mediaKey is passed to the uploader.
     */
    @Keep
    data class BayDnData(
        val mediaKey: String,
        val audioType: String
    )

    /**
     * Built only when all three query parameters parse to non-null objects.
     */
    @Keep
    data class RecorderOptions(
        val authData: AuthData,
        val evaluateData: EvaluateData,
        val bayDnData: BayDnData
    )

    private var activity: Activity = host.activity

    /**
     * The pattern is anchored with ^ and tested with find(), so a URL matches whatever query
     * string follows the path.
     */
    private val startUrl = "^solvilix.native.app://soespeech/start"
    private val startPattern = Pattern.compile(startUrl)

    private val cancelUrl = "^solvilix.native.app://soespeech/cancel"
    private val cancelPattern = Pattern.compile(cancelUrl)

    private val finishUrl = "^solvilix.native.app://soespeech/finish"
    private val finishPattern = Pattern.compile(finishUrl)

    /**
     * Any call* helper used before onCreate assigns this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebPageView

    /**
     * Only replaced by a successful parse. If a later parse fails, the earlier value stays here.
     */
    private var options: RecorderOptions? = null

    /**
     * Holds only the latest upload, so onDestroy can dispose of it. A new upload overwrites the
     * reference.
     */
    private var subscription: Subscription? = null

    /**
     * Created on the first start URL and then reused by cancel, finish and later starts.
     */
    private var soe: TencentSoeEngine? = null

    private fun handleStartUrl(url: String) {
        parseOptions(Uri.parse(url))
        options?.let {
            startEvaluation()
        }
    }

    private fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String): String {
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. For example, a'b becomes a\'b.
        return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    private fun callEvaluateFailed(message: String) {
        // Each part of the && chain is checked first, so a page without the bridge object or the
        // method gets no JavaScript error.
        webView.runScript("window.baySoeSpeech&&window.baySoeSpeech.onEvaluateFailed&&window.baySoeSpeech.onEvaluateFailed('${escapeJs(message)}')")
    }

    private fun callEvaluateSucceed(text: String) {
        webView.runScript("window.baySoeSpeech&&window.baySoeSpeech.onEvaluateSucceed&&window.baySoeSpeech.onEvaluateSucceed('${escapeJs(text)}')")
    }

    private fun callRecordStart() {
        webView.runScript("window.baySoeSpeech&&window.baySoeSpeech.onRecordStart&&window.baySoeSpeech.onRecordStart()")
    }

    private fun callUploadFailed(message: String) {
        webView.runScript("window.baySoeSpeech&&window.baySoeSpeech.onUploadFailed&&window.baySoeSpeech.onUploadFailed('${escapeJs(message)}')")
    }

    private fun callUploadSucceed(url: String) {
        webView.runScript("window.baySoeSpeech&&window.baySoeSpeech.onUploadSucceed&&window.baySoeSpeech.onUploadSucceed('${escapeJs(url)}')")
    }

    private fun callRecordFailed(message: String) {
        webView.runScript("window.baySoeSpeech && window.baySoeSpeech.onRecordFailed && window.baySoeSpeech.onRecordFailed('${escapeJs(message)}')")
    }

    private fun parseOptions(uri: Uri?) {
        if (uri == null) {
            return
        }
        try {
            val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            // Gson returns null for a missing parameter, and the !! below then throws. That
            // NullPointerException, like malformed JSON, is caught and reported to the page as a
            // record failure.
            val auth = gson.fromJson(uri.getQueryParameter("auth"), AuthData::class.java)
            val evaluate = gson.fromJson(uri.getQueryParameter("evaluate"), EvaluateData::class.java)
            val bay_dn = gson.fromJson(uri.getQueryParameter("oss"), BayDnData::class.java)
            options = RecorderOptions(auth!!, evaluate!!, bay_dn!!)
        } catch (error: Exception) {
            callRecordFailed("parse options failed")
        }
    }

    private fun requestRecordPermission() {
        // Request code 1. This method does not start evaluation after a grant, so the page has to
        // send start again.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
    }

    private fun startEvaluation() {
        if (!hasRecordPermission()) {
            requestRecordPermission()
            return
        }
        // Non-null here because handleStartUrl calls this only inside options?.let.
        val options = options!!

        val appId = options.authData.appId
        val secretId = options.authData.secretId
        val secretKey = options.authData.secretKey
        val token = options.authData.token
        val serverEngineType = options.evaluateData.serverEngineType

        // Any other value, such as "ogg", is recorded as WAV.
        val audioType = when (options.bayDnData.audioType) {
            "mp3" -> AudioType.MP3
            "wav" -> AudioType.WAV
            else -> AudioType.WAV // unknown types fall back to wav
        }

        val storagePath = activity.filesDir.absolutePath
        val textMode = options.evaluateData.textMode
        val evalMode  = options.evaluateData.evalMode
        val refText = options.evaluateData.refText
        val scoreCoeff = options.evaluateData.scoreCoeff
        val sentenceInfoEnabled = options.evaluateData.sentenceInfoEnabled

        // The positional arguments follow Config's parameter order, which puts token before
        // secretKey and secretId, unlike AuthData.
        val config = Config(
            appId, token, secretKey, secretId, serverEngineType, scoreCoeff,
            evalMode, text = refText, audioType = audioType, cachePath = storagePath,
            sentenceInfoEnabled = sentenceInfoEnabled, textMode = textMode
        )

        // onUrlLoading creates soe before handleStartUrl runs, so it is set on this path.
        this.soe!!.start(config, object : EngineListener {
            override fun onError2(error: Throwable) {
                if (error is ClientException) {
                    // A client error's code and message are sent together. A server error is sent
                    // in its toString form.
                    callEvaluateFailed("error code: ${error.code}, error message: ${error.message}")
                } else if (error is ServerException) {
                    callEvaluateFailed("$error")
                } else {
                    callEvaluateFailed(error.message ?: "unknown error")
                }
            }

            override fun onRecordStart() {
                callRecordStart()
            }

            override fun onCancel() {}

            override fun onResult(result: String) {
                // Base64.DEFAULT adds a line break every 76 characters. escapeJs turns these into
                // \n, so the single-quoted JavaScript literal stays valid.
                val encoded = Base64.encodeToString(result.toByteArray(), Base64.DEFAULT)
                callEvaluateSucceed(encoded)
            }

            override fun onAudioSaved(audioFile: File) {
                // The upload reports to the page through its own callbacks, separate from the
                // evaluation result.
                uploadAudio(audioFile)
            }

        })

    }

    private fun uploadAudio(file: File) {
        val options = options!!
        // Falls back to "wav" in the same way as the engine's format choice, so the upload type
        // matches the recorded file.
        val audioType = when (options.bayDnData.audioType) {
            "mp3" -> "mp3"
            "wav" -> "wav"
            else -> "wav"
        }

        // The upload runs on the IO scheduler. Results are observed on the main thread because
        // runScript touches the WebView.
        subscription = MediaUploader.uploadMedia(activity, options.bayDnData.mediaKey, file, audioType)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onNext(url: String) {
                        callUploadSucceed(url)
                    }

                    override fun onError(e: Throwable) {
                        callUploadFailed(e.message ?: "unknown error")
                    }

                    override fun onCompleted() {}
                })
    }

    override fun checkNativeCall(url: String): Boolean {
        // Tells the adapter that any of the three bridge URLs is a native call.
        return startPattern.matcher(url).find()
            || cancelPattern.matcher(url).find()
            || finishPattern.matcher(url).find()
    }

    override fun onCreate(webView: WebPageView, bundle: Bundle?) {
        super.onCreate(webView, bundle)
        this.webView = webView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine only if a start URL ever created it.
        if (soe != null) {
            soe!!.release()
        }
        if (subscription != null) {
            if (!subscription!!.isUnsubscribed) {
                subscription!!.unsubscribe()
            }
        }
    }

    /**
     * Returns true only for the three bridge URLs, so other navigation proceeds as normal. A null
     * url is left unhandled.
     */
    override fun onUrlLoading(url: String?): Boolean {
        var nativeHandled = false

        url ?: return nativeHandled

        when {
            startPattern.matcher(url).find()  -> {
                nativeHandled = true
                if (soe == null) {
                    soe = TencentSoeEngine()
                }
                handleStartUrl(url)
            }
            cancelPattern.matcher(url).find() -> {
                nativeHandled = true
                // Cancel and finish act on the engine created by an earlier start URL.
                soe!!.cancel()
            }
            finishPattern.matcher(url).find()  -> {
                nativeHandled = true
                soe!!.stop()
            }
            else -> {}
        }
        return nativeHandled
    }

}
