package com.solvilix.lib.networkexperience

/** Where the context monitor gets its network paths from; [AndroidNetworkSource] on a device. */
internal interface NetworkFactSource {
    fun start(sink: (ObservedNetworkPath) -> Unit): AndroidNetworkSourceStartResult

    fun stop()
}
