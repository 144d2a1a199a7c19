package app.audio.save

import java.io.File

/**
 * Recording listener
 *
 */
interface EngineListener {
    /**
     * Recording started callback
     */
    fun onRecordStart()

    /**
     * Success callback
     *
     * @param result recording result
     */
    fun onResult(result: String)
    
    /**
     * Audio file saved callback
     *
     * @param audioFile compressed audio file (MP3 or WAV)
     */
    fun onAudioSaved(audioFile: File)
    
    /**
     * Cancel callback
     */
    fun onCancel()

    /**
     * Error callback
     *
     * @param error error exception
     */
    fun onError2(error: Throwable)
}
