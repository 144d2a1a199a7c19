package com.solvilix.biz.exam.plan.paper.listen.list.mapper

import com.solvilix.biz.exam.plan.common.api.model.PaperListWrapper
import com.solvilix.biz.exam.plan.paper.listen.list.components.paperlist.VModelPaperItem

/**
 * 试卷列表转成展示数据，顺序不变；列表按最新在前，第一套带“最新”提示。
 */
fun PaperListWrapper.toItems(): List<VModelPaperItem> =
    objects.mapIndexed { index, paper -> VModelPaperItem(paper.id, paper.title, index == 0) }
