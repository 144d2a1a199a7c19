/*
 * Predicate matching map entries whose weak reference has been cleared by garbage collection.
 */
package com.solvilix.lib.networkexperience

import java.lang.ref.WeakReference

private object PruneReleasedCoordinatorsPredicate :
    (MutableMap.MutableEntry<String, WeakReference<Any>>) -> Boolean {
    override fun invoke(entry: MutableMap.MutableEntry<String, WeakReference<Any>>): Boolean = entry.value.get() == null
}
