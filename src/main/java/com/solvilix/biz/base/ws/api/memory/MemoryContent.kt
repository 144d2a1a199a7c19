package com.solvilix.biz.base.ws.api.memory

import com.solvilix.base.http.Model

/** A knowledge point's memory aid: its title and its text. */
class MemoryContent : Model() {
    var title: String? = null
    var content: String? = null
}
