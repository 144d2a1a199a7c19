/*
 * Runs a spoken-evaluation session through the Tencent SOE controller, keeps the microphone
 * samples that the controller reports, and saves them as an MP3 or WAV file when the session
 * finishes. start builds the API parameters and a TAIConfig from Config, replaces the controller,
 * prepares an empty output file and installs two listeners before starting evaluation. The state
 * listener opens an in-memory buffer when recording starts and appends converted samples on a
 * background HandlerThread. On finish, the result listener drains that buffer on the same thread
 * and passes it to AudioSaver. Results and errors reach EngineListener through the main-thread
 * Handler, and after release the worker thread has quit, so nothing more is processed on it.
 */
package app.audio.save

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.MainThread
import com.solvilix.biz.qcould.soe.AudioType
import com.solvilix.biz.qcould.soe.Config
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.data.TAIDataSource
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import logging.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.TreeMap

class TencentSoeEngine {
    private var controller: TAIOralController? = null

    // 监听response
    private var taiListener: TAIListener? = null

    // 录音状态监听
    private var stateListener : OralEvaluationStateListener? = null

    // 录音结果与错误上报
    private var listener : EngineListener? = null

    private var config: Config? = null
    /**
     * Set to true by onStartRecord and to false on finish or cancel; the work thread checks it to
     * drop samples that arrive outside a session.
     */
    private var isRecording = false
    private var taiConfig: TAIConfig? = null

    // 保存音频数据
    private var audioStream: ByteArrayOutputStream? = null

    // 主线程处理
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 后台线程处理录音数据, 保存的音频文件也是后台线程写入
    private val workThread = HandlerThread("Soe").apply { start() }
    /**
     * All buffer writes and the final drain run on this one thread, so writes posted before
     * onFinish's task are applied before the buffer is read.
     */
    private val workHandler = Handler(workThread.looper)
    
    // 音频保存助手类
    private val audioSaver = AudioSaver().apply {
        // Forwards AudioSaver outcomes to the main thread, where EngineListener is called.
        setCallback(object : AudioSaver.Callback {
            override fun onStart(filePath: String) {
                Logger.d("Soe", "开始保存音频文件: $filePath")
            }
            
            override fun onProgress(progress: Float) {
                // 进度回调，可选
            }
            
            // onAudioSaved is reported only when the file is present on disk; otherwise nothing is
            // reported here.
            override fun onSaved(filePath: String) {
                Logger.d("Soe", "音频文件保存成功: $filePath")
                val file = File(filePath)
                if (file.exists()) {
                    mainHandler.post {
                        listener?.onAudioSaved(file)
                    }
                }
            }
            
            override fun onError(errorMsg: String) {
                Logger.error("Soe", "音频文件保存失败: $errorMsg")
                mainHandler.post {
                    listener?.onError2(Throwable(errorMsg))
                }
            }
        })
    }


    /**
     * 检测音频类型是否满足要求
     *
     * @return true如果满足要求, 否则false
     */
    private fun checkAudioType(config: Config): Boolean {
        // Any other type is reported at once on the caller's thread, and start goes no further.
        if (config.audioType != AudioType.MP3 && config.audioType != AudioType.WAV) {
            listener?.onError2(Throwable("audioType must be MP3 or WAV"))
            return false
        }
        return true
    }

    // ==================== 监听 SOE 结果 ====================
    @MainThread
    private fun reportError(e: Throwable) {
        listener?.onError2(e)
    }

    /**
     * 监听SOE引擎结果, 在结束时保存压缩音频文件
     *
     * @param output 压缩音频的保存路径
     */
    private fun createListeners(output: File) {
        taiListener = object : TAIListener {
            override fun onMessage(message: String?) { }
            override fun onVad() {}
            override fun onVolumeDb(volume: Float) {}

            // The save and the result are posted to different threads, so onResult and
            // onAudioSaved have no fixed order between them.
            override fun onFinish(response: String?) {
                workHandler.post {
                    this@TencentSoeEngine.isRecording = false
                    
                    // 获取音频数据
                    val audioData = audioStream?.toByteArray()
                    audioStream?.close()
                    audioStream = null
                    
                    // 保存音频文件(如果成功, 则会上报成功)
                    if (audioData != null && audioData.isNotEmpty()) {
                        val audioType = config?.audioType
                        val outputPath = output.absolutePath
                        
                        // Any type other than MP3 is saved as WAV; checkAudioType has already
                        // limited the type to these two.
                        if (audioType == AudioType.MP3) {
                            audioSaver.saveMp3Async(audioData, outputPath)
                        } else {
                            audioSaver.saveWavAsync(audioData, outputPath)
                        }
                    } else {
                        mainHandler.post {
                            listener?.onError2(Throwable("No audio data collected"))
                        }
                    }
                }
                // 上报结果给调用方
                mainHandler.post {
                    listener?.onResult(response ?: "")
                }
            }

            override fun onError(
                request: OralEvaluationRequest?,
                clientError: ClientException?,
                serverError: ServerException?,
                message: String?
            ) {
                mainHandler.post {
                    // The client error takes precedence, then the server error, and otherwise the
                    // message is wrapped in a new Throwable.
                    reportError(clientError ?: serverError ?: Throwable(message))
                }
            }
        }

        
        stateListener = object : OralEvaluationStateListener  {
            // Each session gets a fresh buffer, which replaces any earlier one.
            override fun onStartRecord(request: OralEvaluationRequest) {
                this@TencentSoeEngine.isRecording = true
                // 初始化音频数据缓存
                audioStream = ByteArrayOutputStream()
                mainHandler.post { listener?.onRecordStart() }
            }

            override fun onStopRecord(request: OralEvaluationRequest) { }

            /**
             * onAudioData, SOE引擎收集的用户音频数据
             *
             * @param audioData data
             * @param count size
             */
            override fun onAudioData(audioData: ShortArray, count: Int) {
                workHandler.post {
                    // Samples that are still queued after cancel or finish are dropped because the
                    // flag is false by then.
                    if (!this@TencentSoeEngine.isRecording || count <= 0) return@post
                    
                    // 转换 short[] 到字节
                    val buffer = ByteArray(count * 2)
                    for (i in 0 until count) {
                        buffer[i * 2] = (audioData[i].toInt() and 0xFF).toByte()
                        buffer[i * 2 + 1] = (audioData[i].toInt() shr 8 and 0xFF).toByte()
                    }
                    audioStream?.write(buffer)
                }
            }
        }
    }

    // ==================== Start ====================

    @MainThread
    fun start(config: Config, listener: EngineListener) {
        startEvaluation(config, listener)
    }

    /**
     * The listener is stored before the type check so that checkAudioType can report through it.
     */
    private fun startEvaluation(config: Config, listener: EngineListener) {
        this.listener = listener
        
        if (!checkAudioType(config)) return
        this.config = config

        // 构建参数
        val apiParams: MutableMap<String, Any?> = TreeMap()
        apiParams["server_engine_type"] = config.serverEngineType
        apiParams["eval_mode"] = config.evalMode
        apiParams["text_mode"] = config.textMode
        apiParams["score_coeff"] = config.scoreCoefficient
        apiParams["sentence_info_enabled"] = config.sentenceInfoEnabled
        apiParams["voice_format"] = 0 
        
        // 根据 isPhone 判断是否需要添加拼读模式
        val text = if (config.isPhone) {
            // 需要拼读模式，添加 ::cmd{F_IPA=true}
            "{::cmd{F_IPA=true}}" + config.text
        } else {
            // 不需要拼读模式，直接使用原文本
            config.text
        }
        apiParams["ref_text"] = text

        // 构建 TAIConfig
        taiConfig = TAIConfig.Builder()
            .appID(config.appId.toString())
            .token(config.token)
            .secretID(config.secretId)
            .secretKey(config.secretKey)
            .apiParams(apiParams)
            .dataSource(TAIDataSource(true))
            .build()

        // 创建 Controller
        controller?.release()
        // The previous controller is released before it is replaced, so only one controller is
        // held.
        controller = TAIOralController(taiConfig)

        // 创建输出文件
        val fileName = if (config.audioType == AudioType.MP3) "result.mp3" else "result.wav"
        // The file name is fixed for each type inside cachePath, so each session overwrites the
        // last result; the file is deleted and then recreated empty.
        val output = File(config.cachePath, fileName)
        if (output.exists()) output.delete()
        output.createNewFile()
        
        // 创建监听
        createListeners(output)

        // 开始评测
        controller?.startOralEvaluation(taiListener!!, stateListener!!)
    }

    /**
     * Cancel SOE
     */
    fun cancel() {
        // This is only logged; cancel goes ahead either way.
        if (!isRecording()) {
            Logger.info("TencentEngine", "cancel ignore")
        }
        taiListener = null
        stateListener = null
        controller?.cancelOralEvaluation()
        isRecording = false
        // The captured buffer is discarded, so no audio file is saved from it.
        audioStream?.close()
        audioStream = null
        // onCancel is called on the caller's thread, unlike the other callbacks, which are posted
        // to the main thread.
        listener?.onCancel()
    }

    /**
     * Stop SOE
     */
    fun stop() {
        if (!isRecording()) {
            Logger.info("TencentEngine", "stop ignore")
        }
        // Stop only asks the controller to end the session; the save happens later, when onFinish
        // arrives.
        controller?.stopOralEvaluation()
        Logger.info("TencentEngine", "stop")
    }

    fun isRecording(): Boolean = isRecording

    /**
     * Release
     */
    fun release() {
        taiListener = null
        stateListener = null
        listener = null
        // 释放音频保存助手
        audioSaver.release()
        // 关闭工作线程
        workHandler.removeCallbacksAndMessages(null)
        workThread.quit()
        mainHandler.removeCallbacksAndMessages(null)
        listener = null
        config = null
        controller?.release()
        audioStream?.close()
        audioStream = null
    }
}
