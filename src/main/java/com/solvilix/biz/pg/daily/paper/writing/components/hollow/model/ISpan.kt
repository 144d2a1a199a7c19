package com.solvilix.biz.pg.daily.paper.writing.components.hollow.model

/**
 * 组件填空类型
 * [HollowAudioSpan]音频类型
 * [HollowTextSpan]文本类型
 * [HollowAnswerSpan]答案类型
 */
interface ISpan {
}
