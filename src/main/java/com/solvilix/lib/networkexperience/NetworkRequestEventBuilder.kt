/*
 * Checks that the metadata and the observation describe the same request before an event is built.
 * Device identity, host and device-token day must all match the request start; any mismatch throws
 * IllegalArgumentException.
 */
package com.solvilix.lib.networkexperience

object NetworkRequestEventBuilder {

    fun buildEvent(observation: NetworkProbeContext, metadata: SampleEnvelopeParams): NetworkRequestEvent {
        if (metadata.device.identity != observation.identity) throw IllegalArgumentException("event identity differs from request start")
        if (observation.snapshot.host != observation.target.host) throw IllegalArgumentException("classified target does not belong to the request host")
        if (metadata.device.deviceTokenDay != TimestampFormatter.formatDay(observation.snapshot.startedAtMs)) throw IllegalArgumentException("daily device token does not belong to the request start day")
        return NetworkRequestEvent.create(observation, metadata)
    }
}
