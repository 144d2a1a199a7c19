/*
 * A three-way result for a response: success, unavailable or error.
 */
package com.solvilix.lib.networkexperience.bizcore

internal enum class ResponseClassification {
    SUCCESS,
    UNAVAILABLE,
    ERROR,
}
