package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi

/**
 * 树节点模型
 */
data class TreeData(
        val key: String,                    // 当前节点的word值
        val children: MutableList<TreeData>?,
        var isShow : Boolean,
        val data: AffixApi.WordTreeData,
        var parentVocab : String = ""
)
