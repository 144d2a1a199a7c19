/*
 * Returns true only on the first registration of each request id, even with concurrent callers.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.util.concurrent.ConcurrentHashMap

class RequestIdTracker {
  private val seenRequestIds = ConcurrentHashMap.newKeySet<String>()

  fun registerRequestId(requestId: String): Boolean = seenRequestIds.add(requestId)
}
