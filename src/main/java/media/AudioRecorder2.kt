package media

import android.media.MediaRecorder
import android.util.Log
import java.io.File

/**
 * 基于 [MediaRecorder] 的录音实现。
 */
class AudioRecorder2 {

    private var recorder: MediaRecorder? = null

    private var outputFile: File? = null

    @Volatile
    private var recording: Boolean = false

    /**
     * 开始录音。
     *
     * @param outputFile 录音输出文件，路径由调用方负责。
     * @return `true` 发起成功；`false` 启动失败
     */
    fun start(outputFile: File): Boolean {
        // Any previous recorder is dropped first; its output file reference is replaced by the new
        // one.
        release()
        this.outputFile = outputFile
        return try {
            // MediaRecorder requires this order: source, then format, then encoder and its
            // parameters, then the output file, before prepare. It is assigned as soon as it is
            // created, so release() frees it if any step below throws.
            val r = MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // Mono AAC at a 16 kHz sample rate and 16 kbit/s, written as a raw ADTS stream.
                setAudioSamplingRate(16000)
                setAudioChannels(1)
                setAudioEncodingBitRate(16000)
                setOutputFile(outputFile.absolutePath)
            }
            r.prepare()
            r.start()
            recording = true
            true
        } catch (e: Exception) {
            Log.e(TAG, "startRecording failed: ${outputFile.absolutePath}", e)
            release()
            false
        }
    }

    /**
     * 停止录音并返回已写入的录音文件。
     *
     * 停止之后 [recording] 置为 `false`。
     */
    fun stop(): File? {
        // The file is returned even if stop throws, as it does when called too soon after start,
        // in which case it may hold no valid audio; outputFile is not cleared, so a second stop
        // returns the same file.
        val file = outputFile
        try {
            recorder?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            Log.e(TAG, "stopRecording threw", e)
        }
        recorder = null
        recording = false
        return file
    }

    /** 释放所有资源 */
    fun release() {
        try {
            recorder?.release()
        } catch (e: Exception) {
            Log.d(TAG, "release threw: ${e.message}")
        }
        recorder = null
        recording = false
    }

    private companion object {
        private const val TAG = "ConchRecorder"
    }
}
