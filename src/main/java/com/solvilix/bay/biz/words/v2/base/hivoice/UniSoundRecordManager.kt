/*
 * Records a spoken attempt at a given text into an AAC file in the app cache, uploads it with that
 * text for scoring, and reports start, score, error or permission refusal through
 * UniSoundCallback. prepare must run before the other public methods, because it creates the
 * lateinit recorder and options and registers the listener whose finish event triggers the upload.
 * The processing flag, shared by every entry point, blocks a second session from starting while
 * one is running.
 */
package com.solvilix.bay.biz.words.v2.base.hivoice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.solvilix.biz.web.handler.audio.record.AudioRecorder
import com.solvilix.biz.web.handler.audio.unisound.UniSoundUploadHelper
import permission.PermissionDialog
import app.extensions.subscribeWithCallbacks
import java.io.File

class UniSoundRecordManager {
    /**
     * Created only in prepare; touching it before prepare throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recorder: AudioRecorder
    var callback: UniSoundCallback? = null

    @Keep
    data class EvaluateResult(val score: Float)


    private lateinit var recorderOptions: AudioRecorder.RecorderOptions


    /**
     * Set true once startEvaluate passes its checks; cleared on stop, finish, error, permission
     * refusal, start failure or release.
     */
    private var processing: Boolean = false

    private var uniSoundOption: UniSoundUploadHelper.UniSoundOption? = null

    companion object {
        private const val TAG = "UniSoundRecordManager"
    }

    private fun hasRecordPermission(context: Context) =
        android.Manifest.permission.RECORD_AUDIO.let { perm ->
            ContextCompat.checkSelfPermission(
                context,
                perm
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }

    /**
     * Names the file after the current time in milliseconds, e.g. a value of 1700000000000 gives
     * <cacheDir>/1700000000000.aac.
     */
    private fun createRecordFilePath(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + System.currentTimeMillis() +
                ".aac"
    }

    /**
     * With a non-empty explanation message, the system request waits until the user confirms the
     * dialog; otherwise it is made at once.
     */
    private fun requestRecordPermission(activity: Activity) {
        if (!recorderOptions.permissionExplainMessage.isNullOrEmpty()) {
            PermissionDialog(activity).also { permissionDialog ->
                permissionDialog.setTitle(recorderOptions.permissionExplainTitle)
                permissionDialog.setMessage(recorderOptions.permissionExplainMessage)
                permissionDialog.setButtonText("知道了")
                permissionDialog.setOnConfirmListener { this.requestPermissionNow(activity) }
                permissionDialog.show()
            }

        } else {
            requestPermissionNow(activity)
        }
    }

    /**
     * Nothing here receives the permission result, so after the user grants it the caller has to
     * call startEvaluate again, which rechecks the permission.
     */
    private fun requestPermissionNow(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(
                Manifest.permission.RECORD_AUDIO,

                ), 4096
        )
    }

    /**
     * Each call builds new options and a new recorder; the listener keeps this context for the
     * later upload.
     */
    fun prepare(context: Context) {
        recorderOptions = AudioRecorder.RecorderOptions()
        recorder = AudioRecorder(recorderOptions.sampleRate)
        recorder.setRecordListener(object : AudioRecorder.RecordListener {
            override fun onRecordStart() {
                callback?.onStart()
            }

            override fun onRecordFinished(filePath: String) {
                uploadRecording(context, filePath)
                processing = false
            }

            override fun onVolumeChanged(volume: Double) {

            }

            override fun onRecordError(msg: String) {
                callback?.onError(msg)
                processing = false
            }
        })
    }

    /**
     * Checks run in order: Activity context, busy flag, then permission; only then are the upload
     * fields stored and recording started.
     */
    fun startEvaluate(context: Context, text: String) {
        if (context !is Activity) {
            callback?.onError("context must be Activity")
            return
        }

        if (processing) {
            Log.w(TAG, "Already processing, ignore this call")
            return
        }
        processing = true
        if (!hasRecordPermission(context)) {
            callback?.onPermissionDenied()
            requestRecordPermission(context)
            processing = false
            return
        }

        // Built before recording starts so the fields are ready when onRecordFinished uploads the
        // file.
        buildUploadOption(text)
        try {
            val destFile = File(createRecordFilePath(context))
            recorder.startRecord(destFile)
        } catch (e: Exception) {
            processing = false
            callback?.onError("Start record failed: ${e.message}")
        }
    }

    /**
     * Stopping does not upload directly; the recorder's onRecordFinished callback sends the file.
     */
    fun stopRecording() {
        if (!processing) {
            callback?.onError("record is not processing")
            return
        }
        processing = false
        recorder.stopRecord()
    }

    fun isProcessing() = processing

    /**
     * The callback is cleared before the recorder is released, so any event the recorder fires
     * afterwards reaches no caller.
     */
    fun release() {
        processing = false
        callback = null
        try {
            recorder.release()
        } catch (e: Exception) {
            Log.e(TAG, "Release recorder failed", e)
        }
    }

    interface UniSoundCallback {
        fun onStart()
        fun onResult(result: EvaluateResult)
        fun onError(msg: String)
        fun onPermissionDenied()
    }

    fun setUniSoundCallback(callback: UniSoundCallback) {
        this.callback = callback
    }

    /**
     * Fills the header with the app key and the body with mode "D" plus the text to score; each
     * new session replaces the previous values.
     */
    private fun buildUploadOption(text: String) {
        val header = mutableMapOf(
            "appkey" to "YOUR_UNISOUND_APP_KEY"
        )

        val body = mutableMapOf(
            "mode" to "D",
            "text" to text
        )
        uniSoundOption = UniSoundUploadHelper.UniSoundOption()
        uniSoundOption?.header = header
        uniSoundOption?.body = body
    }

    /**
     * Sends the stored header, body and recorded file, then maps a non-null reply to onResult and
     * a null reply or failure to onError.
     */
    private fun uploadRecording(context: Context, filePath: String) {
        val option = uniSoundOption
        if (option == null) {
            callback?.onError("uniSoundOption is null")
            return
        }

        val observable = UniSoundUploadHelper.upload(
            context,
            option.header,
            option.body,
            File(filePath)
        )

        observable.subscribeWithCallbacks(context, onSuccess = {
            if (it != null) {
                // A reply such as {"score":85.5} becomes EvaluateResult(85.5).
                val evaluateResult = Gson().fromJson(it, EvaluateResult::class.java)
                callback?.onResult(evaluateResult)

            } else {
                callback?.onError("upload unisound failed")
            }
        }, onFailure = {

            callback?.onError(it?.message ?: "upload unisound failed")
        })

    }
}
