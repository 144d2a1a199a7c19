/*
 * Carries one summary row: bilingual sentence, label drawable and correctness flag, with
 * checkedIds and teacherPic defaulting to empty strings, not null.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import android.graphics.drawable.Drawable
import com.solvilix.lib.anr.mt.MethodTrace

data class SummaryContent(
    val id: String,
    val labelDrawable: Drawable,
    val sentenceCn: String,
    val sentenceEn: String,
    val isRight: Boolean,
    var checkedIds: String? = "",
    val teacherPic: String? = ""
) {
    init {
        MethodTrace.enter(7956)
        MethodTrace.exit(7956)
    }
}
