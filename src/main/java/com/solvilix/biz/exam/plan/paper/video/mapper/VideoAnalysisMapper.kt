package com.solvilix.biz.exam.plan.paper.video.mapper

import com.solvilix.biz.exam.plan.common.api.model.VideoCourseListWrapper
import com.solvilix.biz.exam.plan.paper.video.components.videoanalysis.VModelVideoAnalysis

/**
 * 真题视频课程列表转成列表的展示数据，顺序不变，最后一项标记出来（它下面不画分隔线）。
 */
fun VideoCourseListWrapper.toVideoAnalysisList(): List<VModelVideoAnalysis> =
    objects.mapIndexed { index, course ->
        VModelVideoAnalysis(course.coverImageUrls, course.title, course.id, index == objects.lastIndex)
    }
