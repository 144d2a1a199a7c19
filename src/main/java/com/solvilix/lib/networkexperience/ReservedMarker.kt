/*
 * Declares an empty class with no members or behaviour.
 */
package com.solvilix.lib.networkexperience

class ReservedMarker
