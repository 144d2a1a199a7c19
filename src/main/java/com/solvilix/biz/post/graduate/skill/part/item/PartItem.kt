package com.solvilix.biz.post.graduate.skill.part.item

/** One part of a skill course: [status] 0 not started, 1 under way, 2 finished; [jumpUrl] opens it. */
data class PartItem(val id: String, val title: String, val status: Int, val jumpUrl: String)
