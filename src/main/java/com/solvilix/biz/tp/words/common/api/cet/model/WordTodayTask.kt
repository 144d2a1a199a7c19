package com.solvilix.biz.tp.words.common.api.cet.model

import com.solvilix.base.http.Model

/** A CET words plan's task of the day: its date and status (0 not started, 1 in progress, 2 finished). */
class WordTodayTask : Model() {
    var date: String = ""
    var status: Int = 0
}
