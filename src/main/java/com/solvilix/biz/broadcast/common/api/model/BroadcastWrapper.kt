/*
 * Holds one page of BroadcastItem objects with total, page and ipp; only objects has a default, an
 * empty list.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class BroadcastWrapper(val objects: List<BroadcastItem> = listOf(),
                            val total: Int,
                            val page: Int,
                            val ipp: Int) : Model()
