package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

/**
 * desc   :<video>视频元数据</video>
 */
data class VideoMetaData(
    val id: String = "",
    val coverImageUrls: List<String> = emptyList(),
    val title: String = "",
    val level: Int = 1,
    val description: String = "",
    val videoType: Int = 1,
    val status: Int = 0,
    val videoUrls: List<String> = emptyList(),
    val createDate: String = "",
    val process: Long = 0,
    val coverImageName: String = "",
    val videoName: String = ""
) : Model() {

}
