package com.solvilix.biz.tp.words.common.api.pg.model

import com.solvilix.base.http.Model

/** A postgraduate training camp's words plan: the book it matches, the daily new words it asks for, and whether today's test is done. */
class NorsaZo : Model() {
    var correctMbookId: String = ""
    var correctMbookName: String = ""
    var requireNewCount: Int = 0
    var isTestFinished: Boolean = false
}
