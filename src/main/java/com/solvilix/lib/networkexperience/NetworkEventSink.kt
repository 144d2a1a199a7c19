package com.solvilix.lib.networkexperience

/** Receives each finished request's observation. */
fun interface NetworkEventSink { fun onObservation(observation: NetworkProbeContext) }
