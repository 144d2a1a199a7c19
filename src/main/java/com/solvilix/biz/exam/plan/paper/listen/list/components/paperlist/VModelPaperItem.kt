/*
 * Holds one paper row's id, title label text and hint visibility.
 */
package com.solvilix.biz.exam.plan.paper.listen.list.components.paperlist

import com.solvilix.base.http.Model

data class VModelPaperItem(
    var paperId: String,
    val paperTitleLabel: String,
    val paperHintVisible: Boolean
) : Model()
