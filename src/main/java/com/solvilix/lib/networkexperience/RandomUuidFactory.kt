/*
 * Produces a fresh random UUID string on each call and ignores both Int arguments.
 */
package com.solvilix.lib.networkexperience

import java.util.UUID

internal object RandomUuidFactory : (Int, Int) -> String {
    override fun invoke(first: Int, second: Int): String = UUID.randomUUID().toString()
}
