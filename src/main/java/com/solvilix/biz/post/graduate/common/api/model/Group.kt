/*
 * Pairs an icon URL with a list of Train entries.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class Group(val iconUrl: String, val trains: List<Train>)
