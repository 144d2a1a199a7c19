package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.LessonDetail

/**
 * 课程仓库接口
 */
interface LessonRepository {

    /**
     * 获取课程详情
     * [id] 课程 ID
     */
    suspend fun getLesson(id: String) : LessonDetail
}
