/*
 * Request body posted by updateBigArticleProgress, naming article, progress and part.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class BigArticleProgress(
        val articleId: String,
        val progress: Int,
        val partType: Int
)
