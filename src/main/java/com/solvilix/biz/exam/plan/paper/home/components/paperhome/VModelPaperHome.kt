/*
 * Immutable display data for a paper home component: level, paper set ID, a styled paper-count
 * label and video details.
 */
package com.solvilix.biz.exam.plan.paper.home.components.paperhome

import android.text.Spanned
import com.solvilix.base.http.Model

/**
 * Only level, the labels and paperSetsId have defaults; paperNumLabel, both URL lists and the
 * video texts must be passed.
 */
data class VModelPaperHome(
        val levelLabel: String = "",
        val paperSetsId: String = "",
        val level: Int = 1,
        val paperNumLabel: Spanned,
        val videoGuideLabel: String = "",
        val videoUrls: List<String>,
        val coverUrls: List<String>,
        val videoTitle: String,
        val videoIntro: String,
        val videoIntroTitle: String,
) : Model()
