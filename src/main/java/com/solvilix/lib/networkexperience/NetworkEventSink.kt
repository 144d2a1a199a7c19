package com.solvilix.lib.networkexperience

/** Sink that receives batches. */
interface NetworkEventSink { fun onBatch(batch: SinkBatch) }
