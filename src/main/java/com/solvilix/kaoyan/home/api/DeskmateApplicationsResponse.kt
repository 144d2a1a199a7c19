/*
 * One page of untyped objects, along with the paging values ipp, page and total.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class DeskmateApplicationsResponse(
    val objects: List<Any>,
    val ipp: Int,
    val page: Int,
    val total: Int
)
