package callback

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The callbacks that the app registers at its start.
 */
object CallbackRegistry {

    private val callbacks = CopyOnWriteArrayList<(Any?, Any?) -> Unit>()

    @JvmStatic
    fun register(callback: (Any?, Any?) -> Unit) {
        callbacks.add(callback)
    }
}
