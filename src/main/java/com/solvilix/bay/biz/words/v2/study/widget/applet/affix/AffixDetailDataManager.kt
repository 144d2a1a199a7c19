/*
 * Builds a flat, indented row list for an affix word tree. handleData must run first: it groups
 * the flat wordTree entries by parent word in childrenByParent and collects every word id.
 * buildViewData then reads that map and emits the root, its direct children, and any grandchildren
 * whose isShow flag is on, with connector flags for each row. toggleChildren and the
 * favorite-state methods change the shared nodes and vocabChecked, and these changes show up only
 * on the next buildViewData call.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import android.content.Context

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi

import logging.Logger

import words.study.affix.AffixAdapter

/**
 * 词缀详情数据管理器
 * 负责词缀树的展开、折叠以及可视列表的维护
 */
class AffixDetailDataManager(private val context: Context,
                             private val affixData: AffixApi.AffixData) {
    /**
     * The output list is reused: buildViewData clears and refills it, then returns this same
     * instance.
     */
    private var viewData = mutableListOf<AffixAdapter.ViewModel>()

    // 记录词汇收藏状态
    private var vocabChecked = mutableMapOf<String, Boolean>()
    // 记录词汇的子节点，用作子节点展开折叠时的整个树构建
    private var childrenByParent = mutableMapOf<String, MutableList<TreeData>>()
    // 记录树中所有单词的 id
    private var vocabIds = mutableListOf<String>()

    /**
     * An id with no stored state counts as not collected, so a word missing from every favorite
     * response shows as false.
     */
    private fun isVocabChecked(node: TreeData): Boolean {
        return if (vocabChecked[node.data.nodeWord.id] != null) {
            vocabChecked[node.data.nodeWord.id]!!
        } else {
            false
        }
    }

    fun markVocabChecked(vocabId: String) {
        vocabChecked[vocabId] = true
    }

    /**
     * 根据当前词缀树构建可视的 ViewModel
     */
    fun buildViewData(): List<AffixAdapter.ViewModel> {
        viewData.clear()

        // 根词是 parent="" 的节点
        val rootNodes = childrenByParent[""]
        // The first node with an empty parent is taken as the only root. If there is no such node,
        // head is null and the !! below throws, so handleData must have filled the map before this
        // call.
        val head = rootNodes?.get(0)
        Logger.log("AffixDetailV2", "getViewData: head='${head?.data?.nodeWord?.word}', rootCount=${childrenByParent[""]?.size}")

        // 根层：根词本身
        viewData.add(head!!.toViewData(context, isVocabChecked(head), hasBrother = false, hasUncle = false, depth = 0))

        // 一级层：根词的子节点（同一根词的兄弟层）
        val children = childrenByParent[head.data.nodeWord.word]
        // Example with children A, B and C: A and B get hasBrother true and C gets false.
        // Grandchildren under A or B get hasUncle true, so the parent line runs past them, while
        // those under C get false.
        children?.forEachIndexed { index, node ->
            val isChecked = isVocabChecked(node)
            // 一级是兄弟关系，有兄弟线的条件是"不是最后一个"
            viewData.add(node.toViewData(context, isChecked, hasBrother = index < children.size - 1, hasUncle = false, depth = 1))
            // 二级层：每个一级词的内容（兄弟内容）
            val child2 = node.children
            // node.children is the same list stored in childrenByParent under node's word, so flag
            // changes made by toggleChildren appear here. hasBrother uses the index in the full
            // list, hidden siblings included. Nodes below this second level are never emitted.
            child2?.forEachIndexed { i, it ->
                if (it.isShow) {
                    viewData.add(it.toViewData(context, isVocabChecked(it), hasBrother = i < child2.size - 1, hasUncle = index < children.size - 1, depth = 2))
                }
            }
        }

        val depths = viewData.groupingBy { it.depth }.eachCount()
        Logger.log("AffixDetailV2", "getViewData: result size=${viewData.size}, depths=$depths")
        return viewData
    }

    /**
     * Holds one id per wordTree entry, in entry order, and stays empty until handleData runs.
     */
    fun getVocabIds(): List<String> = vocabIds

    /**
     * Entry order does not matter. Whichever comes first, a word or its child, creates the word's
     * list, and the node and the map share that one list instance, so children added later still
     * reach the node.
     */
    fun handleData() {
        if (affixData.wordTree.isNotEmpty()) {
            affixData.wordTree.forEach { data ->
                vocabIds.add(data.nodeWord.id)
                // 初始化父节点对应的子节点（一级节点）
                if (childrenByParent[data.nodeParent] == null) {
                    childrenByParent[data.nodeParent] = mutableListOf()
                }
                // 初始化当前词对应的子节点（二级节点）
                if (childrenByParent[data.nodeWord.word] == null) {
                    childrenByParent[data.nodeWord.word] = mutableListOf()
                }
                // 一个父节点下有可能存在多个子节点
                childrenByParent[data.nodeParent]?.add(TreeData(data.nodeWord.word, childrenByParent[data.nodeWord.word], false, data)) // 在键值中存放父节点
            }
        }
        Logger.log("AffixDetailV2", "handleData: wordTree.size=${affixData.wordTree.size}")
        affixData.wordTree.forEachIndexed { i, data ->
            Logger.log("AffixDetailV2", "handleData[$i]: parent='${data.nodeParent}', word='${data.nodeWord.word}', id='${data.nodeWord.id}'")
        }
        for ((key, value) in childrenByParent) {
            Logger.log("AffixDetailV2", "handleData map: key='$key', children=${value?.size ?: 0}, words=${value?.joinToString { it.data.nodeWord.word }}")
        }
    }

    /**
     * A null response or null objects leaves the map unchanged. Each returned vocabId overwrites
     * its earlier state.
     */
    fun updateFavoriteStatus(resp: FavoriteApi.FavoriteStatusResp?) {
        resp?.objects?.forEach { vocabChecked[it.vocabId] = it.exists }
    }

    /**
     * Flips every child of the given parent word together and stamps each with that parent. The
     * lookup is by word, not id. toViewData reads the first child's flag as the parent's expand
     * state.
     */
    fun toggleChildren(parent: String) {
        val list = childrenByParent[parent]
        Logger.log("AffixDetailV2", "showChildren: parent='$parent', childrenSize=${list?.size ?: 0}")
        list?.forEach {
            Logger.log("AffixDetailV2", "  before toggle: word='${it.data.nodeWord.word}', isShow=${it.isShow}")
            it.isShow = !it.isShow
            it.parentVocab = parent
            Logger.log("AffixDetailV2", "  after  toggle: word='${it.data.nodeWord.word}', isShow=${it.isShow}")
        }
    }

    fun clearVocabChecked(vocabId: String) {
        vocabChecked[vocabId] = false
    }

    companion object
}
