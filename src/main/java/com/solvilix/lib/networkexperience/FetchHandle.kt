package com.solvilix.lib.networkexperience

/** Handle for a config call that can be cancelled. */
interface FetchHandle {
    /**
     * CallFetchHandle forwards only the first cancel to its call.
     */
    fun cancel()
}
