/*
 * Turns vocabulary data into a VocabSense pair of definition text and part of speech. The Collins
 * path uses only the first Collins English sense, optionally followed on a new line by the Chinese
 * sense with the same sense id. When that yields no text, it falls back to the first vocab sense's
 * Chinese definition. The other path merges Chinese definitions per part of speech through
 * groupSensesByPos, and its first group serves as the single sense.
 */
package app.garsavik

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi.CollinsSenseData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.SenseData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.util.VocabSense

/**
 * Always takes the Collins path. Only the first English entry is used, and its pos is kept unless
 * the fallback replaces it.
 */
fun buildSense(
    vocabData: VocabData,
    collinsSenseData: CollinsSenseData,
    showCnDef: Boolean
): VocabSense {
    val definitions = StringBuilder()
    var pos = ""

    if (showCnDef) {
        val enList = collinsSenseData.definitions?.en
        if (!enList.isNullOrEmpty()) {
            definitions.append(enList[0].def)
            pos = enList[0].pos
            // The Chinese entry is matched by the first English entry's senseId, not by its
            // position in the list. With no match, only the English text remains.
            val cnDef = collinsSenseData.definitions.cn.firstOrNull { it.senseId == enList[0].senseId }
            if (cnDef != null) {
                definitions.append("\n").append(cnDef.def)
            }
        }
    } else {
        val enList = collinsSenseData.definitions?.en
        if (!enList.isNullOrEmpty()) {
            definitions.append(enList[0].def)
            pos = enList[0].pos
        }
    }

    // 柯林斯释义为空时，退回到第一条释义的中文释义
    val definition = if (definitions.isNotEmpty()) {
        definitions.toString()
    } else {
        // With no vocab senses either, the definition is empty and pos stays as Collins set it,
        // which is empty unless the first English entry had an empty def.
        val senses = vocabData.senses
        if (senses.isNotEmpty()) {
            pos = senses[0].pos
            senses[0].definitionCn
        } else {
            ""
        }
    }

    return VocabSense(definition, pos)
}

/**
 * Collins data is used only when the word is marked and the data exists. Otherwise the first
 * part-of-speech group wins, so its text may join several Chinese definitions.
 */
fun buildSenseWithFallback(
    vocabData: VocabData,
    collinsSenseData: CollinsSenseData?,
    isMarkedWord: Boolean,
    showCnDef: Boolean
): VocabSense {
    var definition = ""
    var pos = ""

    if (isMarkedWord && collinsSenseData != null) {
        val definitions = StringBuilder()
        if (showCnDef) {
            val enList = collinsSenseData.definitions?.en
            if (!enList.isNullOrEmpty()) {
                definitions.append(enList[0].def)
                pos = enList[0].pos
                val cnDef = collinsSenseData.definitions.cn.firstOrNull { it.senseId == enList[0].senseId }
                if (cnDef != null) {
                    definitions.append("\n").append(cnDef.def)
                }
            }
        } else {
            val enList = collinsSenseData.definitions?.en
            if (!enList.isNullOrEmpty()) {
                definitions.append(enList[0].def)
                pos = enList[0].pos
            }
        }
        // 柯林斯释义为空时，退回到第一条释义的中文释义
        definition = if (definitions.isNotEmpty()) {
            definitions.toString()
        } else {
            val senses = vocabData.senses
            if (senses.isNotEmpty()) {
                pos = senses[0].pos
                senses[0].definitionCn
            } else {
                ""
            }
        }
    } else {
        val allSense = groupSensesByPos(vocabData.senses)
        if (allSense.isNotEmpty()) {
            pos = allSense[0].first
            definition = allSense[0].second
        }
    }

    return VocabSense(definition, pos)
}

/**
 * Returns one VocabSense per part of speech, in group order. An empty sense list gives an empty
 * list.
 */
fun groupSenses(vocabData: VocabData): List<VocabSense> {
    return groupSensesByPos(vocabData.senses).map { VocabSense(it.second, it.first) }
}

// 按词性合并中文释义（词性, 释义）；有扩展例句的释义排在前面，同一词性内以“；”连接
private fun groupSensesByPos(senseList: List<SenseData>): ArrayList<Pair<String, String>> {
    val allSense = arrayListOf<Pair<String, String>>()
    if (senseList.isNotEmpty()) {
        // mutableMapOf keeps insertion order. A pos first seen on a sense with extended examples
        // therefore comes before any pos seen only on senses without them.
        val extExampleIdSenseListMap: MutableMap<String, MutableList<SenseData>> = mutableMapOf()
        val senseListWithExtExampleId: MutableList<SenseData> = mutableListOf()
        val senseListWithoutExtExampleId: MutableList<SenseData> = mutableListOf()

        senseList.forEach {
            if (it.extExampleIds.isNullOrEmpty()) {
                senseListWithoutExtExampleId.add(it)
            } else {
                senseListWithExtExampleId.add(it)
            }
        }

        // Filling the map with example-bearing senses first puts them ahead within each pos.
        // Example: n:A without examples, then v:B and n:C with examples, gives v to B and n to
        // C；A.
        senseListWithExtExampleId.forEach {
            extExampleIdSenseListMap.getOrPut(it.pos) { mutableListOf() }.add(it)
        }
        senseListWithoutExtExampleId.forEach {
            extExampleIdSenseListMap.getOrPut(it.pos) { mutableListOf() }.add(it)
        }

        extExampleIdSenseListMap.forEach {
            val definition = StringBuilder().apply {
                it.value.forEachIndexed { index, data ->
                    append(data.definitionCn)
                    if (index < it.value.size - 1) {
                        append("；")
                    }
                }
            }.toString()
            allSense.add(Pair(it.key, definition))
        }
    }
    return allSense
}
