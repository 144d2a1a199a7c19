/*
 * Carries a single cover path string as a Model data value.
 */
package com.solvilix.biz.post.graduate.checkin.share.components.cover

import com.solvilix.base.http.Model

data class VModelShareCover(val coverPath: String): Model()
