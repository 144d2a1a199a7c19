/*
 * On each of vocabRepeatCount passes, appends the word audio, the word text and then the first and
 * second Chinese sense audio, and returns the caller's list. The output matches FlaggedItemBuilder
 * when only its first three flags are set.
 */
package walkman.playlist

import app.walkman.WalkmanSettings
import learn.ItemData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer

/**
 * <pre>
 *     desc   : 单词和释义合并播放内容
 * </pre>
 */

class WordExampleItemBuilder : PlaylistBuilder {

    override fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem> {
        val repeatCount = settings.vocabRepeatCount
        for (i in 0 until repeatCount) {
            // Word audio is flagged 0 on the first pass and 2 after that, so three repeats give 0,
            // 2, 2.
            list.add(
                ListenPlayer.PlayItem(
                    null,
                    itemData.vocabAudioData, if (i == 0) 0 else 2
                )
            )
            list.add(ListenPlayer.PlayItem(itemData.words, null, 1))
            // 释义
            val firstSenseList = itemData.firstSenseCnAudioDataList
            // For each sense, the per-sense list is used when it is non-empty; otherwise the
            // single vocab-level clip, flagged 1, is added if it exists.
            if (!firstSenseList.isNullOrEmpty()) {
                firstSenseList.forEach {
                    list.add(ListenPlayer.PlayItem(null, it, 0))
                }
            } else {
                itemData.vocabFirstCnAudioData?.let {
                    list.add(ListenPlayer.PlayItem(null, it, 1))
                }
            }
            val secondSenseList = itemData.secondSenseCnAudioDataList
            if (!secondSenseList.isNullOrEmpty()) {
                secondSenseList.forEach {
                    list.add(ListenPlayer.PlayItem(null, it, 0))
                }
            } else {
                itemData.vocabSecondCnAudioData?.let {
                    list.add(ListenPlayer.PlayItem(null, it, 1))
                }
            }
        }
        return list
    }

}
