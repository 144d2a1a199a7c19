/*
 * Appends one word's Chinese sense audio to the caller's list vocabRepeatCount times and returns
 * that same list. On each pass, the first sense and then the second sense each add every entry of
 * their per-sense list with flag 0. If a per-sense list is null or empty, that sense adds its
 * single vocab-level clip with flag 1 instead, if the clip exists.
 */
package walkman.playlist

import app.walkman.WalkmanSettings
import learn.ItemData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer

/**
 * <pre>
 *     desc   : 释义播放内容
 * </pre>
 */

class ExampleItemBuilder : PlaylistBuilder {

    override fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem> {
        val repeatCount = settings.vocabRepeatCount
        // A repeat count of zero or less adds nothing, and the list comes back unchanged.
        for (i in 0 until repeatCount) {
            // 释义
            val firstSenseList = itemData.firstSenseCnAudioDataList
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
