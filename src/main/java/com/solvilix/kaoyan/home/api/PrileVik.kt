/*
 * Describes a material practice book matched to a word book, with its ids, display text, cover
 * images, tags, counts and example-sentence flags. It has no logic, and every field is non-null
 * and required when it is built.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
/**
 * 资料带练册本匹配词书的 VO
 */
data class PrileVik(
    val allowIntelligentOutput: Boolean,
    val bookType: Int,
    val coins: Int,
    val description: String,

    /**
     * 卡包 ID
     */
    val dictionaryId: String,

    /**
     * 关联例句名字
     */
    val extExampleName: String,

    /**
     * 扩展例句类型
     */
    val extExampleType: Int,

    /**
     * 封面图
     */
    val iconUrl: String,

    /**
     * 全部封面
     */
    val iconUrls: List<String>,

    /**
     * 资料带练的id
     */
    val id: String,

    val intro: List<String>,

    val isCustom: Boolean,

    val isRecommended: Boolean,

    /**
     * 资料带练的名称
     */
    val name: String,

    /**
     * 备注
     */
    val note: String,

    /**
     * 词书id
     */
    val ocItemId: String,

    /**
     * 状态
     */
    val status: Int,

    /**
     * 是否支持单元学习
     */
    val supportsUnitLearning: Boolean,
    val tagIds: List<String>,

    /**
     * 总量
     */
    val totalCount: Int,

    /**
     * 是否使用扩展例句
     */
    val useExtExample: Boolean,

    /**
     * 是否使用原生例句
     */
    val useOriginalExample: Boolean
)
