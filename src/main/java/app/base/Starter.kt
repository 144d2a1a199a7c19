package app.base

import android.content.Context

/**
 * Starts a flow from a screen (the check-in dialog is the one registered) and reports how it
 * ended through a StartCallback.
 */
interface Starter {

    fun start(context: Context, callback: StartCallback)

    /**
     * The flow's outcome. Implementers override the pair of names they use: onSuccess and
     * onFailure/onFailed, or onCheckinSuccess and onCheckinFailed; the others lead to them.
     */
    interface StartCallback {
        fun onSuccess() = onCheckinSuccess()

        fun onFailure() = onFailed()

        fun onFailed() = onCheckinFailed()

        fun onCheckinSuccess() {}

        fun onCheckinFailed() {}
    }
}
