/*
 * Serves as both learning node and learning page, wrapping a replaceable summary list under the
 * default id "summary".
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.lib.anr.mt.MethodTrace

data class SummaryNode(
    val id: String = "summary",
    var summaryList: List<SummaryContent>
) :
    ILearningNode, ILearningPage {
    init {
        MethodTrace.enter(7973)
        MethodTrace.exit(7973)
    }
}
