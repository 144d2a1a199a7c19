/*
 * Prepares key lists for batching and decides whether a feature is enabled from three flags.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

object KeyChunker {

    private const val CHUNK_SIZE = 200

    /**
     * Drops empty keys and removes duplicates, keeping the first occurrence in order. The rest is
     * split into groups of up to 200, so 450 unique keys give groups of 200, 200 and 50.
     */
    fun chunkKeys(keys: List<String>): List<List<String>> {
        return keys.filter { it.isNotEmpty() }.distinct().chunked(CHUNK_SIZE)
    }

    fun isEnabled(
        bottomDrawerEnabled: Boolean,
        userLoggedIn: Boolean,
        isVipFromReceiver: Boolean,
    ): Boolean {
        // The drawer flag alone is enough. Otherwise the user must be logged in and the receiver
        // must not report VIP.
        return bottomDrawerEnabled || (userLoggedIn && !isVipFromReceiver)
    }
}
