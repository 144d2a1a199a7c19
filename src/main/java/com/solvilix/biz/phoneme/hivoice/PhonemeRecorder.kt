/*
 * Records mono 16 kHz AAC audio from the microphone into a caller-supplied file, using one
 * MediaRecorder at a time. start() first releases any earlier recorder, then configures and starts
 * a new one. stop() ends recording and returns the file, discard() ends it and deletes the file,
 * and release() frees the recorder but leaves the file in place.
 */
package com.solvilix.biz.phoneme.hivoice

import android.media.MediaRecorder
import android.util.Log
import java.io.File

class PhonemeRecorder {
    private companion object {
    }

    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    /**
     * Set only after start() fully succeeds, and cleared by stop(), discard() and release().
     */
    @Volatile private var recording = false

    fun start(file: File): Boolean {
        release()
        outputFile = file
        return try {
            // Kept in recorder at once, so release() frees it if any step below throws.
            val r = MediaRecorder().also { recorder = it }
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setAudioSamplingRate(16000)
            r.setAudioChannels(1)
            r.setAudioEncodingBitRate(16000)
            r.setOutputFile(file.absolutePath)
            r.prepare()
            r.start()
            recording = true
            true
        } catch (e: Exception) {
            Log.e("PhonemeRecorder", "startRecording failed: ${file.absolutePath}", e)
            release()
            false
        }
    }

    fun stop(): File? {
        val file = outputFile
        try {
            recorder?.let {
                it.stop()
                it.release()
            }
        } catch (e: Exception) {
            Log.e("PhonemeRecorder", "stopRecording threw", e)
        }
        recorder = null
        recording = false
        // The file is returned even if stop() threw, so callers check its length before using it.
        return file
    }

    /**
     * 停止录音并丢弃产物，不交给调用方处理。
     */
    fun discard() {
        try {
            recorder?.let { it.stop(); it.release() }
        } catch (_: Exception) {
        }
        recorder = null
        recording = false
        outputFile?.let { if (it.exists()) it.delete() }
        // Forgetting the file means a later stop() returns null until start() runs again.
        outputFile = null
    }

    fun isRecording(): Boolean = recording

    fun release() {
        try {
            recorder?.release()
        } catch (_: Exception) {
        }
        recorder = null
        recording = false
    }
}
