/*
 * Writes raw PCM byte arrays to disk, either as a WAV file or as an MP3 made by running FFmpegKit
 * on a temporary WAV. Every save is queued on one background thread, so saves run one at a time in
 * submission order, and the Callback is invoked from that thread: onStart first, then onSaved or
 * onError, with onProgress(1.0f) only after a successful FFmpeg conversion. The MP3 path writes a
 * .pcm and a .wav beside the target, builds the WAV from the PCM, converts it, and then deletes
 * both temporaries. release() stops accepting work and drops the callback.
 */
package app.audio.save

import android.util.Log
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 音频保存工具类
 * 负责将PCM数据转换为MP3格式并保存
 */
class AudioSaver {
    /**
     * A single worker thread serializes all saves, so two saves to the same path never overlap and
     * they finish in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Read afresh at each report, so setting a new callback mid-save redirects the remaining
     * events, and null silences them.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onStart(path: String)
        fun onSaved(path: String)
        fun onError(message: String)
        fun onProgress(progress: Float)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * 异步保存WAV文件（PCM + 标准WAV头）
     * @param pcmData PCM数据
     * @param filePath 保存路径
     */
    fun saveWavAsync(pcmData: ByteArray, filePath: String) {
        // Returns at once; the lambda keeps a reference to pcmData rather than a copy, so the
        // caller must not modify the array until onSaved or onError arrives.
        executor.submit { saveWav(pcmData, filePath) }
    }

    /**
     * 异步保存MP3文件
     * @param pcmData PCM数据
     * @param filePath 保存路径
     */
    fun saveMp3Async(pcmData: ByteArray, filePath: String) {
        // Same queueing and array-ownership rule as saveWavAsync; the conversion runs later on the
        // worker thread.
        executor.submit { saveMp3(pcmData, filePath) }
    }

    /**
     * 保存WAV文件
     * @param pcmData PCM数据
     * @param filePath 保存路径
     */
    private fun saveWav(pcmData: ByteArray, filePath: String) {
        callback?.onStart(filePath)

        try {
            // 创建WAV文件
            val wavFile = File(filePath)
            // An existing file at the path is replaced, not appended to.
            if (wavFile.exists()) {
                wavFile.delete()
            }
            wavFile.createNewFile()

            // 写入WAV头和数据
            FileOutputStream(wavFile).use { fos ->
                writeWavHeader(fos, pcmData.size)
                // The PCM bytes follow the 44-byte header unchanged.
                fos.write(pcmData)
                fos.flush()
            }

            // Reached only after the use block has closed the stream, so the file is complete when
            // onSaved fires.
            callback?.onSaved(filePath)

        } catch (e: Exception) {
            Log.e("AudioSaver", "保存WAV文件失败", e)
            // Falls back to a fixed text when the exception carries no message.
            callback?.onError(e.message ?: "保存WAV文件失败")
        }
    }

    /**
     * 保存MP3文件
     * 这里简化处理：保存为WAV格式，然后使用FFmpeg转换
     * @param pcmData PCM数据
     * @param filePath 保存路径
     */
    private fun saveMp3(pcmData: ByteArray, filePath: String) {
        callback?.onStart(filePath)

        try {
            // 首先保存为WAV格式
            val mp3File = File(filePath)
            // parentFile is null for a bare file name, and the temporaries then resolve relative
            // to the working directory.
            val parentDir = mp3File.parentFile
            // Keeps the whole name when it has no dot; for example, "rec.mp3" gives "rec", so the
            // temporaries are "rec.pcm" and "rec.wav".
            val fileName = mp3File.name.substringBeforeLast(".")

            // 创建临时PCM文件
            val pcmFile = File(parentDir, "${fileName}.pcm")
            if (pcmFile.exists()) {
                pcmFile.delete()
            }
            pcmFile.createNewFile()
            FileOutputStream(pcmFile).use { pcmFos ->
                pcmFos.write(pcmData)
                pcmFos.flush()
            }

            // 创建临时WAV文件
            val wavFile = File(parentDir, "${fileName}.wav")

            // The finally removes both temporaries whether the conversion succeeds or throws; a
            // thrown exception then reaches the outer catch and becomes onError.
            try {
                writeWavFile(pcmFile, wavFile)


                // 使用FFmpeg转换为MP3
                convertWavToMp3(wavFile, mp3File)
            } finally {
                // 删除临时文件
                pcmFile.delete()
                wavFile.delete()
            }

            callback?.onSaved(filePath)

        } catch (e: Exception) {
            Log.e("AudioSaver", "保存MP3文件失败", e)
            callback?.onError(e.message ?: ("保存MP3文件失败: " + e.message))
        }
    }

    private fun writeWavFile(pcmFile: File, wavFile: File) {
        // 删除并创建目标文件
        if (wavFile.exists()) {
            wavFile.delete()
        }
        wavFile.createNewFile()

        // The header is written first, and its size comes from the PCM file's length on disk.
        FileOutputStream(wavFile).use { fos ->
            writeWavHeader(fos, pcmFile.length().toInt())
            FileInputStream(pcmFile).use { fis ->
                val buffer = ByteArray(8192)
                var bytesRead: Int

                // Copies in 8192-byte chunks until read returns -1 at end of file.
                while (fis.read(buffer).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                }
            }
        }
    }

    /**
     * 写入WAV头
     * @param fos FileOutputStream
     * @param dataSize 数据大小
     */
    private fun writeWavHeader(fos: FileOutputStream, dataSize: Int) {
        // The RIFF size is dataSize + 36, the 44-byte header minus the 8 bytes of "RIFF" and the
        // size field itself; each size is split little-endian by shifts. For dataSize 1000 the
        // RIFF field is 1036 = 0x040C, written as 0x0C, 0x04, 0x00, 0x00. The format fields are
        // constants, so the header never reflects the actual content.
        val header = byteArrayOf(
            0x52, 0x49, 0x46, 0x46,  // "RIFF"
            ((dataSize + 36) and 0xFF).toByte(),
            (((dataSize + 36) shr 8) and 0xFF).toByte(),
            (((dataSize + 36) shr 16) and 0xFF).toByte(),
            (((dataSize + 36) shr 24) and 0xFF).toByte(),
            0x57, 0x41, 0x56, 0x45,  // "WAVE"
            0x66, 0x6D, 0x74, 0x20,  // "fmt "
            0x10, 0x00, 0x00, 0x00,  // Chunk size
            0x01, 0x00,  // Pulse code modulation
            0x01, 0x00,  // Channel count
            0x80.toByte(), 0x3E, 0x00, 0x00,  // Sample rate
            0x00, 0x7D, 0x00, 0x00,  // Byte rate
            0x02, 0x00,  // Block align
            0x10, 0x00,  // Bit depth
            0x64, 0x61, 0x74, 0x61,  // "data"
            (dataSize and 0xFF).toByte(),
            ((dataSize shr 8) and 0xFF).toByte(),
            ((dataSize shr 16) and 0xFF).toByte(),
            ((dataSize shr 24) and 0xFF).toByte()
        )
        // The DataOutputStream is left unclosed; it writes straight through to fos, which the
        // caller's use block closes.
        DataOutputStream(fos).write(header, 0, header.size)
    }

    /**
     * 使用FFmpeg将WAV转换为MP3
     * @param wavFile WAV文件
     * @param mp3File MP3文件
     */
    @Throws(IOException::class)
    fun convertWavToMp3(wavFile: File, mp3File: File) {
        // Public and synchronous: it blocks the calling thread, and any onProgress call happens on
        // that thread.
        try {


            // 检查FFmpeg是否可用
            var ffmpegSession =
                com.arthenica.ffmpegkit.FFmpegKit.execute("-formats")
            // A probe run; a non-success return code aborts before the output file is touched.
            if (!ffmpegSession.returnCode.isValueSuccess) {
                throw IOException("FFmpeg不可用: " + ffmpegSession.returnCode + ", " + ffmpegSession.output)
            }

            // 删除已存在的输出文件
            if (mp3File.exists()) {
                mp3File.delete()
            }

            // FFmpeg命令
            val command =
                ("-y -i " + wavFile.getAbsolutePath() + " -b:a 256k -ar 16k -ac 1 "
                        + mp3File.getAbsolutePath())

            // Overwrites the output and encodes at 256 kbit/s, resampled to 16 kHz mono.
            ffmpegSession = com.arthenica.ffmpegkit.FFmpegKit.execute(command)

            if (!ffmpegSession.returnCode.isValueSuccess) {
                throw IOException( "WAV转换为MP3失败: " + ffmpegSession.returnCode + ", " + ffmpegSession.output)
            }

            // The only progress report, a single 1.0 after success.
            callback?.onProgress(1.0f)

        } catch (e: Exception) {
            // Logged and rethrown; saveMp3 turns it into onError, while a direct caller receives
            // the exception itself.
            Log.e("AudioSaver", "WAV转换为MP3失败", e)
            // Failures are logged here and then rethrown to the caller.
            throw e
        }
    }

    /**
     * 清理资源
     */
    fun release() {
        // shutdown still runs saves already queued, but with the callback cleared they report
        // nothing; later submits throw RejectedExecutionException.
        executor.shutdown()
        callback = null
    }

    companion object
}
