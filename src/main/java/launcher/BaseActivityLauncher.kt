package launcher

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * Registers [contract] with [caller] when built, so it must be built before the caller starts
 * (in onCreate or as a field). Each [launch] hands its result to the callback given with it; a
 * later launch replaces a callback still waiting.
 */
open class BaseActivityLauncher<I, O>(
    private val caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {

    private var callback: ((O) -> Unit)? = null

    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        val pending = callback
        callback = null
        pending?.invoke(result)
    }

    /** The caller itself when it is an activity, else the fragment's context. */
    val context: Context
        get() = when (caller) {
            is Fragment -> caller.requireContext()
            else -> caller as Context
        }

    fun launch(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
