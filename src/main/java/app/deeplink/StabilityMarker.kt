/*
 * An empty StateMarker implementation that declares no members or state of its own.
 */
package app.deeplink

import app.base.StateMarker

class StabilityMarker : StateMarker
