package com.solvilix.biz.base.dialog.evaluation

/** The question of an evaluation and the title of each star choice, one to five. */
data class CommonEvaluation(
    val title: String,
    val selectionTitles: List<String>,
)
