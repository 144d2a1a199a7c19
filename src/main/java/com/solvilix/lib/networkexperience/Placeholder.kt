/*
 * Declares an empty internal class with no members or behavior.
 */
package com.solvilix.lib.networkexperience

internal class Placeholder
