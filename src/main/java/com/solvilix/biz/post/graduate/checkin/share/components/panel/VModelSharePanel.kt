/*
 * Bundles an award visibility flag with the award's URL, label and icon URL, all non-null strings.
 */
package com.solvilix.biz.post.graduate.checkin.share.components.panel

import com.solvilix.base.http.Model

data class VModelSharePanel(val isAwardVisible: Boolean,
                            val awardUrl: String,
                            val awardLabel: String,
                            val awardIconUrl: String): Model()
