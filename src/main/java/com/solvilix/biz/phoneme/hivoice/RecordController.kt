/*
 * Runs one record-then-score round for a word. startRecording() checks the microphone permission
 * and starts PhonemeRecorder on a new cache file. stopAndEvaluate() stops the recorder and sends
 * the file and reference text to HiVoiceApiService; either the caller or the posted timeout can
 * trigger it. Progress is published through the state flow as Idle, Recording, Evaluating or
 * Scored. The timeout handler and the coroutine scope both run on the main thread, and the state
 * checks that block re-entry use no locking.
 */
package com.solvilix.biz.phoneme.hivoice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audio.AudioPlayer
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecordController(
    private val context: Context,
    private val api: HiVoiceApiService = HiVoiceApiService(),
    private val timeoutMillis: Long = 60 * 1000L,
) {
    private companion object {
    }

    private val recorder = PhonemeRecorder()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed evaluation from cancelling the scope for later rounds.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val _state = MutableStateFlow<RecordState>(RecordState.Idle)
    val state: StateFlow<RecordState> = _state.asStateFlow()

    /**
     * Set at each start and read only when the evaluation request is sent.
     */
    private var referenceText: String = ""

    private var recordFile: File? = null

    private var evaluateJob: Job? = null

    // 录音超时后自动结束并评分
    private val timeoutRunnable = Runnable { stopAndEvaluate() }

    fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    fun requestRecordPermission(activity: Activity, requestCode:Int){
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO),requestCode)
    }

    /** 清掉 Scored 状态，回到 Idle */
    fun clearResult() {
        if (_state.value is RecordState.Scored) {
            _state.value = RecordState.Idle
        }
    }

    /**
     * 开始录音。
     *
     * @param text 单词文本，评分时交给接口
     */
    fun startRecording(text: String) {
        if (_state.value is RecordState.Recording || _state.value is RecordState.Evaluating) {
            return // 上一轮没结束，防重入
        }
        if (!hasRecordPermission()) {
            showToast("需要麦克风权限")
            return
        }
        AudioPlayer.reset()
        referenceText = text

        val dir = File(context.cacheDir, "phoneme")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, "${System.currentTimeMillis()}.aac")
        recordFile = file
        val started = recorder.start(file)
        if (started) {
            _state.value = RecordState.Recording(0f)
            // Once the state has left Recording, a late firing of this timeout does nothing,
            // because stopAndEvaluate() returns early.
            handler.postDelayed(timeoutRunnable, timeoutMillis)
        } else {
            showToast("录音失败")
            _state.value = RecordState.Idle
        }
    }

    fun stopAndEvaluate() {
        if (_state.value !is RecordState.Recording) {
            return
        }
        handler.removeCallbacks(timeoutRunnable)

        val file = recorder.stop()
        // A missing or empty file means nothing usable was captured, so the round ends in Idle
        // without an API call.
        if (file == null || !file.exists() || file.length() == 0L) {
            showToast("录音失败")
            _state.value = RecordState.Idle
            return
        }
        _state.value = RecordState.Evaluating

        evaluateJob = scope.launch {
            try {
                val result = api.evaluate(file, referenceText)
                val score = result.score.roundToInt()
                val stars = ScoreCalculator.starsFor(score)
                // A round is rejected only when there are no lines and the score is not above
                // zero. For a raw score of 0.4, roundToInt gives 0 and starsFor gives 0 stars, yet
                // 0.4 > 0 lets it through, and coerceAtLeast lifts the stars to 1.
                if (result.lines.isEmpty() && !(result.score > 0.0f)) {
                    showToast("音频识别失败")
                    _state.value = RecordState.Idle
                    return@launch
                }
                _state.value = RecordState.Scored(
                    stars = stars.coerceAtLeast(1),
                    recordUrl = "file://${file.absolutePath}",
                    result = result,
                )
            } catch (e: Exception) {
                // Cancellation from reset() or release() is rethrown, so it is neither reported
                // nor turned into Idle.
                if (e is CancellationException) throw e
                Log.e("PhonemeRecordCtl", "evaluate failed", e)
                showToast("音频识别失败")
                _state.value = RecordState.Idle
            }
        }
    }

    fun reset() {
        handler.removeCallbacks(timeoutRunnable)
        evaluateJob?.cancel()
        evaluateJob = null
        if(recorder.isRecording()){
            recorder.discard()
        }
        // A Scored round keeps its file because recordUrl points at it for playback.
        recordFile?.apply {
            if (exists() && _state.value !is RecordState.Scored) {
                delete()
            }
        }

        recordFile = null
        // A Scored result survives reset(); only clearResult() moves it back to Idle.
        if (_state.value !is RecordState.Scored) {
            _state.value = RecordState.Idle
        }
    }

    fun release() {
        handler.removeCallbacks(timeoutRunnable)
        recorder.release()
        // Cancelling the scope also stops any running evaluation.
        scope.cancel()
    }

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
