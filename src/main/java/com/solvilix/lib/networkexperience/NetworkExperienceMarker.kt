package com.solvilix.lib.networkexperience

/** Public marker class with no members. */
class NetworkExperienceMarker
