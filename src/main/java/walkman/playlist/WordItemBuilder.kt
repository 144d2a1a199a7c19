/*
 * Appends the word audio vocabRepeatCount times to the caller's list and returns it. The first
 * copy is flagged 0 and each later copy 2, so a repeat count of 3 gives 0, 2, 2. A repeat count of
 * zero or less adds nothing.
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

class WordItemBuilder : PlaylistBuilder {

    override fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem> {
        val repeatCount = settings.vocabRepeatCount
        for (i in 0 until repeatCount) {
            list.add(
                ListenPlayer.PlayItem(
                    null,
                    itemData.vocabAudioData, if (i == 0) 0 else 2
                )
            )
        }
        return list
    }

}
