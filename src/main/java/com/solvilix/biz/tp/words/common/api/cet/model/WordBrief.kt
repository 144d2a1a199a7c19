package com.solvilix.biz.tp.words.common.api.cet.model

import com.solvilix.base.http.Model

/** A CET words round's result: the new words the user added to the glossary and the share of users who finished reviewing them. */
class WordBrief : Model() {
    var glossaryCount: Int = 0
    var completedPercent: Int = 0
}
