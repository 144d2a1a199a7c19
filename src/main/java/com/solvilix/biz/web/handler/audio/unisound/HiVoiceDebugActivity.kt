/*
 * Builds a debug screen in code with a text field, a record button, an evaluate button and a
 * result line. The record button toggles a MediaRecorder that writes AAC to one fixed cache file.
 * The evaluate button sends that file and the typed text to HiVoiceApiService and shows either the
 * result or the error message. The recorder field is the screen's only shared state: null means
 * idle, the record button starts or stops a take depending on it, and onDestroy releases it.
 */
package com.solvilix.biz.web.handler.audio.unisound

import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.phoneme.hivoice.HiVoiceApiService
import kotlinx.coroutines.launch
import java.io.File

/**
 * The debug screen of the HiVoice (UniSound) evaluation: record a take of the typed text, then
 * send it for evaluation and show the result.
 */
class HiVoiceDebugActivity : BizActivity() {

    private var recorder: MediaRecorder? = null
    /**
     * There is one fixed file in the cache directory, so each new take overwrites it and the
     * evaluate button sends whatever it last holds.
     */
    private val take by lazy { File(cacheDir, "hivoice_debug.aac") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = EditText(this).apply { setText("hello") }
        val result = TextView(this)
        val record = Button(this).apply { this.text = "开始录音" }
        record.setOnClickListener {
            val current = recorder
            // Null means idle, so a tap starts a take; startRecording returns null when setup
            // fails, so the next tap tries to start again.
            if (current == null) {
                recorder = startRecording()
                record.text = "停止录音"
            } else {
                // MediaRecorder.stop throws when no data was recorded, for example on a very quick
                // second tap; runCatching swallows that, so release still runs and the screen
                // returns to idle.
                runCatching { current.stop() }
                current.release()
                recorder = null
                record.text = "开始录音"
            }
        }
        val evaluate = Button(this).apply { this.text = "评测" }
        evaluate.setOnClickListener {
            // The call runs in the activity's lifecycleScope. Any failure, such as no take file
            // yet, is shown as text in place of the result.
            lifecycleScope.launch {
                result.text = runCatching { HiVoiceApiService().evaluate(take, text.text.toString()).toString() }
                    .getOrElse { "评测失败: ${it.message}" }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(record)
            addView(evaluate)
            addView(result)
        })
    }

    private fun startRecording(): MediaRecorder? {
        // created holds the recorder outside runCatching, so a failing setup step such as prepare
        // or start can still release it in getOrElse.
        var created: MediaRecorder? = null
        return runCatching {
            // The no-argument MediaRecorder constructor is deprecated from Android S on.
            @Suppress("DEPRECATION")
            MediaRecorder().also { created = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(take.absolutePath)
                prepare()
                start()
            }
        }.getOrElse {
            created?.release()
            showToast("无法录音: ${it.message}")
            null
        }
    }

    /**
     * Releases a take that is still recording when the screen closes, without calling stop first.
     */
    override fun onDestroy() {
        recorder?.release()
        recorder = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HiVoiceDebugActivity::class.java))
        }
    }
}
