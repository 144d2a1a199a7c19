/*
 * Declares one method that appends one word's play items to a caller-supplied list and returns a
 * list.
 */
package walkman.playlist

import app.walkman.WalkmanSettings
import learn.ItemData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer

/**
 * <pre>
 *     desc   : 播放列表生成器
 * </pre>
 */
interface PlaylistBuilder {

    fun buildList(
        list: MutableList<ListenPlayer.PlayItem>,
        itemData: ItemData,
        settings: WalkmanSettings
    ): List<ListenPlayer.PlayItem>

}
