/*
 * Pairs a NetworkExperienceState outcome with an optional reason, which is null by default.
 */
package com.solvilix.lib.networkexperience

class PreparedContext(val outcome: NetworkExperienceState, val reason: String? = null)
