/*
 * Holds an error class name with an optional errno, carried as text.
 */
package com.solvilix.lib.networkexperience

data class NetworkSceneError(
    val className: String,
    val errno: String?
)
