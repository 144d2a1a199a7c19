/*
 * Reply of fetchCacheValue; value is nullable, so callers must handle its absence.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class CacheValue(
        val value: String? = null
)
