/*
 * Runs one record-then-score cycle for a sentence. startRecording checks the state and microphone
 * permission, records into a timestamped .aac file under cache/conch, and arms a timeout that
 * calls stopAndEvaluate on the main looper. stopAndEvaluate can be reached from the caller or from
 * that timeout; it stops the recorder, checks the file, moves to Idle and launches a coroutine.
 * That coroutine sends the file and the stored text to HiVoiceApiService and publishes Scored or
 * Stopped. All progress lives in mutableState, exposed read-only as state, and release must be
 * called last to drop the pending timeout, the recorder and the coroutines.
 */
package com.solvilix.biz.conch.hivoice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import media.AudioPlayer
import media.AudioRecorder2
import java.io.File
import kotlin.math.roundToInt

/**
 * ConchWord 评分流程。
 *
 * state 的合法转换：
 *   Stopped --(startRecording)--> Recording
 *   Recording --(stopAndEvaluate)--> Idle --(评分完成)--> Scored
 *   Scored --(reset)--> Stopped
 */
internal class ConchScoreManager(
    private val context: Context,
    private val api: HiVoiceApiService = HiVoiceApiService(),
    private val timeoutMillis: Long = 60_000L,
) {
    private companion object {
        private const val TAG = "ConchScoreMgr"
    }

    /**
     * Every public method checks this value first, so a second startRecording while Recording or
     * Idle does nothing.
     */
    private val mutableState = MutableStateFlow<ScoringState>(ScoringState.Stopped)

    @Suppress("unused")
    val state: StateFlow<ScoringState> = mutableState.asStateFlow()

    private var currentFile: File? = null
    private val recorder = AudioRecorder2()

    /**
     * The timeout runs on the main looper, the same thread as UI-triggered calls, so it never
     * races a manual stopAndEvaluate.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { stopAndEvaluate() }
    /**
     * Main dispatcher keeps state writes and toasts inside the coroutine on the UI thread;
     * SupervisorJob stops one failed launch from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Saved at start and read later by the evaluate coroutine, pairing the recording with its
     * sentence.
     */
    private var text: String = ""

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 检查是否已有 RECORD_AUDIO 权限。
     */
    fun hasRecordPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * 申请 RECORD_AUDIO 权限。
     */
    fun requestPermission(activity: Activity, reqCode: Int) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.RECORD_AUDIO), reqCode
        )
    }

    /**
     * 重置状态：仅在 Scored 状态下有效。
     */
    fun reset() {
        // Any other state is left unchanged.
        if (mutableState.value is ScoringState.Scored) {
            mutableState.value = ScoringState.Stopped
        }
    }

    /**
     * 长按开始录音。
     * 录音中或评分中时直接忽略。
     */
    fun startRecording(text: String) {
        // 只有 Scored / Stopped 允许开始录音
        when (mutableState.value) {
            is ScoringState.Recording,
            is ScoringState.Idle -> return  // 录音中或处理中不允许重复录
            else -> {}
        }

        // This is checked after the state gate; on denial the state stays as it was.
        if (!hasRecordPermission()) {
            showToast("需要麦克风权限")
            return
        }

        AudioPlayer.reset()
        this.text = text
        val cacheDir = File(context.cacheDir, "conch").apply { if (!exists()) mkdirs() }
        // The millisecond timestamp gives each attempt a new file name.
        val file = File(cacheDir, "${System.currentTimeMillis()}.aac")
        currentFile = file

        // The timeout is armed only after a successful start; a failed start falls back to
        // Stopped.
        if (recorder.start(file)) {
            mutableState.value = ScoringState.Recording()
            handler.postDelayed(timeoutRunnable, timeoutMillis)
        } else {
            showToast("录音失败")
            mutableState.value = ScoringState.Stopped
        }
    }

    /**
     * 松开停止录音并评分。
     * 此时录音停止，评分在后台进行。
     */
    fun stopAndEvaluate() {
        // 校验状态合法性，只有 Recording 允许进入评分
        if (mutableState.value !is ScoringState.Recording) return

        // The pending timeout is removed first so it cannot fire after a manual stop; leaving
        // Recording also blocks re-entry.
        handler.removeCallbacks(timeoutRunnable)
        val file = recorder.stop()
        // Null, missing or zero-length files are rejected before any network call.
        if (file == null || !file.exists() || file.length() == 0L) {
            showToast("录音失败")
            mutableState.value = ScoringState.Stopped
            return
        }

        // Idle marks evaluation in progress and blocks startRecording until the coroutine
        // publishes a result.
        mutableState.value = ScoringState.Idle

        scope.launch {
            try {
                val result = api.evaluate(file, text)
                // For example, 84.5 rounds to 85, and the rounded value feeds starsForScore.
                val score = result.score.roundToInt()
                val stars = StarCalculator.starsForScore(score)
                // Empty lines together with a zero score count as unrecognised audio; a positive
                // score alone is enough.
                val hasContent = result.lines.isNotEmpty() || result.score > 0f
                if (!hasContent) {
                    showToast("音频识别失败")
                    mutableState.value = ScoringState.Stopped
                } else {
                    val recordUrl = "file://${file.absolutePath}"
                    mutableState.value = ScoringState.Scored(
                        stars = stars,
                        recordUrl = recordUrl,
                        result = result,
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so scope.cancel in release ends the coroutine without a
                // failure toast or state change.
                if (e is CancellationException) throw e
                Log.e(TAG, "evaluate failed", e)
                showToast("音频识别失败")
                mutableState.value = ScoringState.Stopped
            }
        }
    }

    /**
     * Cancelling the scope abandons any in-flight evaluation, so no state update follows release.
     */
    fun release() {
        handler.removeCallbacks(timeoutRunnable)
        recorder.release()
        scope.cancel()
    }
}
