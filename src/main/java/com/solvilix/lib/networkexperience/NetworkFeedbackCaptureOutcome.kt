/*
 * Lists the possible results of capturing a network feedback event.
 */
package com.solvilix.lib.networkexperience

enum class NetworkFeedbackCaptureOutcome { INACTIVE, RETAINED, DROPPED, INVALID_EVENT }
