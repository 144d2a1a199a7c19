/*
 * Adapts a LanvoViaController owned by each instance to PlaybackController, forwarding actions to
 * it and translating its SpeedCallback events into PlaybackController.Callback calls.
 */
package playback2

import app.speed.SpeedCallback
import app.speed.LanvoViaController

/**
 * 把 [PlaybackController] 转接到 [LanvoViaController]。
 */
class EnginePlaybackController : PlaybackController {

    private val engine: LanvoViaController = LanvoViaController()

    override fun setCallback(callback: PlaybackController.Callback) {
        // SpeedCallback events map as onKnow to onAbort, onDontKnow to onPause, onNext to onStart
        // and onFinish to onFinish.
        engine.setListener(object : SpeedCallback {
            override fun onKnow() { callback.onAbort() }

            override fun onDontKnow() { callback.onPause() }

            override fun onNext() { callback.onStart() }

            override fun onFinish() { callback.onFinish() }
        })
    }

    override fun dispatchAction(action: Byte) {
        engine.onAction(null, action)
    }

    override fun start() {
        engine.finish()
    }
}
