package com.solvilix.biz.tp.words.common.api.cet.model

import com.solvilix.base.http.Model

/** A page of the glossary's words to review. */
class ReviewWordWrapper : Model() {
    var objects: List<ReviewWord> = emptyList()
    var total: Int = 0
    var page: Int = 1
    var ipp: Int = 0
}

/** A glossary word: its definition in Chinese and its sound. */
class ReviewWord : Model() {
    var word: String = ""
    var definitionCn: String = ""
    var audioName: String = ""
    var audioUrls: List<String> = emptyList()
}
