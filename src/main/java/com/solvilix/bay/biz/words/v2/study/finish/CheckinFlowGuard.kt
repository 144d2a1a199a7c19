/*
 * Keeps a request-then-page flow in one state at a time: IDLE, then REQUESTING, then PAGE_OPEN or
 * back to IDLE. Each transition returns false and changes nothing when it is called from the wrong
 * state.
 */
package com.solvilix.bay.biz.words.v2.study.finish

class CheckinFlowGuard {

    private enum class State {
        IDLE, REQUESTING, PAGE_OPEN, CLOSED
    }

    private var state: State = State.IDLE

    fun startRequest(): Boolean {
        if (state != State.IDLE) return false
        state = State.REQUESTING
        return true
    }

    fun finishRequest(pageOpen: Boolean): Boolean {
        if (state != State.REQUESTING) return false
        state = if (pageOpen) State.PAGE_OPEN else State.IDLE
        return true
    }

    fun cancelRequest(): Boolean {
        if (state != State.REQUESTING) return false
        state = State.IDLE
        return true
    }

    fun closePage(): Boolean {
        if (state != State.PAGE_OPEN) return false
        state = State.IDLE
        return true
    }

    /**
     * CLOSED has no way out, so after this call every other method returns false.
     */
    fun close() {
        state = State.CLOSED
    }
}
