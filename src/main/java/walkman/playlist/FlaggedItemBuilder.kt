/*
 * Builds one word's playlist from four switches in settings.playFlags, appending to and returning
 * the caller's list. On each of vocabRepeatCount passes, it adds word audio, word text, Chinese
 * sense audio and example audio, in that order. Each of the four is added only when its flag is
 * set.
 */
package walkman.playlist

import app.walkman.WalkmanSettings
import learn.ItemData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer

/**
 * <pre>
 *     desc   : 听词播放内容
 * </pre>
 */

class FlaggedItemBuilder : PlaylistBuilder {

    override fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem> {
        // Indexes 0 to 3 are read, so playFlags must hold at least four entries; otherwise the
        // first pass throws an index error.
        val playFlags = settings.playFlags
        val repeatCount = settings.vocabRepeatCount
        for (i in 0 until repeatCount) {
            // Word audio is flagged 0 on the first pass and 2 on later passes; two repeats give 0
            // and then 2.
            if (playFlags[0]) {
                list.add(
                    ListenPlayer.PlayItem(
                        null,
                        itemData.vocabAudioData, if (i == 0) 0 else 2
                    )
                )
            }
            if (playFlags[1]) {
                list.add(ListenPlayer.PlayItem(itemData.words, null, 1))
            }
            if (playFlags[2]) {
                // 释义
                val firstSenseList = itemData.firstSenseCnAudioDataList
                // The whole per-sense list takes precedence, and the vocab-level clip, flagged 1,
                // is added only when that list is null or empty. The two are never added together
                // for one sense.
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
            if (playFlags[3]) {
                list.add(ListenPlayer.PlayItem(null, itemData.exampleAudioData, 1))
            }
        }
        return list
    }

}
