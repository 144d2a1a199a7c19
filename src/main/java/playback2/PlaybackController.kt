package playback2

interface PlaybackController {

    /**
     * Lifecycle events reported to the listener passed to setListener.
     */
    interface PlaybackListener {
        fun onReady()
        fun onFinish()
        fun onPause()
        fun onStart()
    }

    fun setListener(listener: PlaybackListener)
    fun send(b: Byte)
    fun start()
}
