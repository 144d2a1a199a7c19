/*
 * A Model holding an announcement's text, its visibility and an spKey.
 */
package com.solvilix.biz.broadcast.detail.components.announcement

import com.solvilix.base.http.Model

data class VModelAnnouncement(val spKey: String, val desc: String, val isVisible: Boolean) : Model() {
}
