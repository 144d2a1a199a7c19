package playback2

import app.speed.SpeedCallback
import app.speed.LanvoViaController

/**
 * 把 [PlaybackController] 转接到 [LanvoViaController]。
 */
class EnginePlaybackController : PlaybackController {

    /**
     * Each controller owns a separate engine created with it.
     */
    private val engine: LanvoViaController = LanvoViaController()

    /**
     * Every engine event is forwarded one-to-one to the given listener.
     */
    override fun setListener(listener: PlaybackController.PlaybackListener) {
        engine.setCallback(object : SpeedCallback {
            override fun onReady() { listener.onReady() }

            override fun onPause() { listener.onPause() }

            override fun onStart() { listener.onStart() }

            override fun onFinish() { listener.onFinish() }
        })
    }

    override fun send(b: Byte) {
        engine.onAction(null, b)
    }

    override fun start() {
        // start maps onto the engine's finish call.
        engine.finish()
    }
}
