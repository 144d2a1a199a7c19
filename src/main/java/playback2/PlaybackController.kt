package playback2

interface PlaybackController {

    /**
     * Lifecycle events reported to the callback passed to setCallback.
     */
    interface Callback {
        fun onAbort()
        fun onFinish()
        fun onPause()
        fun onStart()
    }

    fun setCallback(callback: Callback)
    fun dispatchAction(action: Byte)
    fun start()
}
