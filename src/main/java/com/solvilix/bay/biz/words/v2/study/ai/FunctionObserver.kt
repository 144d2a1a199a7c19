/*
 * Adapts a plain lambda into a LiveData Observer, so every value that onChanged receives goes
 * straight to that lambda.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards to a function; `equals` and `hashCode` delegate to that function.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same lambda compare equal, so a new wrapper matches one that was
     * registered earlier. Any other Observer is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
