/*
 * Starts the caller's list with one AiNextTipAudio built from the word text. On each of
 * vocabRepeatCount passes, it then appends word audio, word text, the same word audio again and
 * the AI audio when present, and returns the list.
 */
package walkman.playlist

import app.walkman.WalkmanSettings
import learn.ItemData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer
import com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai.AiNextTipAudio

/**
 * <pre>
 *     desc   : 听词播放内容
 * </pre>
 */

class FullItemBuilder : PlaylistBuilder {

    override fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem> {
        // Added once before the loop, so it is present even when vocabRepeatCount is zero.
        list.add(ListenPlayer.PlayItem(null, AiNextTipAudio(itemData.words), 0))
        val repeatCount = settings.vocabRepeatCount
        for (i in 0 until repeatCount) {
            list.add(
                ListenPlayer.PlayItem(
                    null,
                    itemData.vocabAudioData, if (i == 0) 0 else 2
                )
            )
            list.add(ListenPlayer.PlayItem(itemData.words, null, 1))
            list.add(ListenPlayer.PlayItem(null, itemData.vocabAudioData, 1))
            itemData.aiAudioData?.let {
                list.add(ListenPlayer.PlayItem(null, it, 1))
            }
        }
        return list
    }

}
