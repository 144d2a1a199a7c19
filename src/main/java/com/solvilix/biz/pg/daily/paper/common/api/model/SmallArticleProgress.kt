/*
 * Request body posted by updateSmallArticleProgress: article id and progress value.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class SmallArticleProgress(
        val articleId: String,
        val progress: Int
)
