package com.solvilix.lib.networkexperience

/** Why an upload attempt kept its batch for a later attempt. */
enum class ReliableNetworkUploadRetentionReason {
    PENDING,
    RATE_LIMITED,
    SERVICE_UNAVAILABLE,
    NETWORK_FAILURE,
    PROTOCOL_FAILURE,
    AUTHENTICATION_REQUIRED,
    CONTRACT_FAILURE,
    REDUCE_BATCH,
    LOCAL_PERSISTENCE_FAILURE,
}

/** Errors that no upload path may swallow. */
internal fun Throwable.isFatal(): Boolean =
    this is VirtualMachineError || this is ThreadDeath || this is InterruptedException || this is LinkageError
