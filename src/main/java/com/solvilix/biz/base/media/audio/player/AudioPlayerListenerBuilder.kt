/*
 * Holds the optional callbacks that AudioPlayer invokes. Each on method stores its lambda, and a
 * later call replaces the earlier one. The private setters mean these methods are the only way to
 * assign them. Callbacks left unset stay null and are skipped.
 */
package com.solvilix.biz.base.media.audio.player

class AudioPlayerListenerBuilder {
    var startListener: ((AudioData) -> Unit)? = null
        private set
    var pauseListener: ((AudioData) -> Unit)? = null
        private set
    var completeListener: ((AudioData) -> Unit)? = null
        private set
    /**
     * AudioPlayer invokes this with the duration first and the current position second.
     */
    var progressListener: ((Long, Long) -> Unit)? = null
        private set
    var errorListener: ((Throwable) -> Unit)? = null
        private set

    fun onError(action: (Throwable) -> Unit) {
        errorListener = action
    }

    fun onComplete(action: (AudioData) -> Unit) {
        completeListener = action
    }

    fun onPause(action: (AudioData) -> Unit) {
        pauseListener = action
    }

    fun onStart(action: (AudioData) -> Unit) {
        startListener = action
    }

    fun onProgress(action: (Long, Long) -> Unit) {
        progressListener = action
    }
}
