/*
 * Declares an empty internal singleton object with no members or behavior.
 */
package com.solvilix.lib.networkexperience

internal object SharedHolder
