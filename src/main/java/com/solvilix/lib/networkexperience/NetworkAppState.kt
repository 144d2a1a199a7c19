/*
 * Whether the app is in the foreground or background, each value with its wire string.
 */
package com.solvilix.lib.networkexperience

enum class NetworkAppState(val wireValue: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    UNKNOWN("unknown"),
}
