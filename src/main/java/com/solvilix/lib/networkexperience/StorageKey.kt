/*
 * Pairs a storage id with an optional label; instances compare by identity.
 */
package com.solvilix.lib.networkexperience

internal class StorageKey(val storageId: String, val label: String?)
