/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.solvilix.tp.broadcast.detail;

public final class BroadcastDetailStub {
}
