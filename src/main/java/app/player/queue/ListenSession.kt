/*
 * Holds a ring of item slots for listening playback, with a cursor that moves over it, and turns
 * an item into a list of play commands using a builder chosen by mode. Callers fill the slots in
 * segments with setItems, set the ring length with resize, and then walk the cursor with moveNext
 * and movePrevious. They check hasNext, hasPrevious or isCurrentFilled before calling getCurrent.
 * The slots are allocated once, by whichever of setItems or resize first finds them missing or
 * empty; size arguments passed after that do not reallocate.
 */
package app.player.queue

import app.walkman.WalkmanSettings
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer
import learn.ItemData
import walkman.playlist.ExampleItemBuilder
import walkman.playlist.FlaggedItemBuilder
import walkman.playlist.FullItemBuilder
import walkman.playlist.WordExampleItemBuilder
import walkman.playlist.WordItemBuilder

/**
 * 管理听力模式的环形 item 槽位与播放指针，并按模式构建播放命令序列。
 */
public class ListenSession(index: Int, private val mode: Int) {

    private lateinit var mItems: ArrayList<ItemData?>
    public var index: Int = index
        private set
    /**
     * This is the ring length used for wrapping. It stays 0 until resize sets it, so the modulo in
     * hasNext, hasPrevious and isCurrentFilled depends on resize running first.
     */
    public var capacity: Int = 0
        private set

    private fun isModeSix(): Boolean = mode == 6

    private fun isModeThree(): Boolean = mode == 3

    private fun isModeSeven(): Boolean = mode == 7

    private fun isModeFive(): Boolean = mode == 5

    private fun isModeFour(): Boolean = mode == 4

    /**
     * 分配 item 槽位（capacity + 1 个，初始均为 null）。
     * @param capacity 槽位数量
     */
    private fun allocateItems(capacity: Int) {
        val arrayList = ArrayList<ItemData?>(capacity)
        // The range is inclusive, so a capacity of 3 gives four null slots, at indices 0 to 3.
        for (i in 0..capacity) {
            arrayList.add(null)
        }
        this.mItems = arrayList
    }

    /**
     * 将一段连续区间写入槽位；槽位尚未分配或为空时先按 [size] 分配。
     * @param offset 写入到槽位的起始下标
     * @param list 本段要写入的 item 列表
     * @param size 总槽位数，仅在需要分配时使用
     */
    public fun setItems(offset: Int, list: List<ItemData>, size: Int) {
        if (::mItems.isInitialized) {
            if (this.mItems.size == 0) {
                allocateItems(size)
            }
        } else {
            allocateItems(size)
        }

        list.forEachIndexed { index, itemData ->
            val arrayList: MutableList<ItemData?> = mItems
            // Element i is written to slot offset + i, so an offset of 3 with two items fills
            // slots 3 and 4. Slots outside the segment keep their earlier values.
            arrayList[index + offset] = itemData
        }
    }

    /**
     * 是否存在下一个可播放 item
     * @return true 表示后继槽已填充
     */
    public fun hasNext(): Boolean {
        val arrayList: MutableList<ItemData?> = mItems
        val length: Int = capacity
        // With capacity 5 and index 4, this checks slot 0, which wraps to the start of the ring.
        return arrayList[(index + 1) % length] != null
    }

    /**
     * 是否存在上一个可回看 item
     * @return true 表示前驱槽已填充
     */
    public fun hasPrevious(): Boolean {
        val arrayList: MutableList<ItemData?> = mItems
        // Adding capacity keeps the dividend non-negative: at index 0 with capacity 5, this checks
        // slot (0 - 1 + 5) % 5 = 4.
        val intValue: Int = index - 1 + capacity
        return arrayList[intValue % capacity] != null
    }

    /**
     * 当前播放指针位置上的 item
     * @return 当前槽的 item；槽为空时抛出异常，可先调用 [isCurrentFilled]
     */
    public fun getCurrent(): ItemData {
        // Unlike the checks above, this reads index directly without wrapping it by capacity.
        return mItems[index]!!
    }

    /** 按模式选择构建器，生成该 item 的播放命令序列 */
    public fun buildCommands(itemData: ItemData, function: WalkmanSettings): List<ListenPlayer.PlayItem> {
        val list = ArrayList<ListenPlayer.PlayItem>()
        // Modes 5 and 7 share one builder, and any mode outside 3 to 7 falls through to
        // WordItemBuilder.
        val builder =
            if (isModeThree()) ExampleItemBuilder()
            else if (isModeFour()) WordExampleItemBuilder()
            else if (isModeFive()) FlaggedItemBuilder()
            else if (isModeSeven()) FlaggedItemBuilder()
            else if (isModeSix()) FullItemBuilder()
            else WordItemBuilder()
        // The builder receives a fresh empty list, and whatever it returns is passed back
        // unchanged.
        return builder.buildList(list, itemData, function)
    }

    /**
     * 判断当前指针槽位是否已有数据。
     * @return 槽位已分配且当前 [index] 对应槽非空则 true
     */
    public fun isCurrentFilled(): Boolean {
        return ::mItems.isInitialized && mItems[index % capacity] != null
    }

    /**
     * 环形前进一槽；到尾部自动绕回槽位 0。
     */
    public fun moveNext() {
        this.index = if (this.index == this.capacity - 1) 0 else this.index + 1
    }

    /**
     * 环形后退一槽；在 0 槽时绕到 [capacity] - 1。
     */
    public fun movePrevious() {
        this.index = if (this.index == 0) this.capacity - 1 else this.index - 1
    }

    /**
     * 设置环形槽数；槽位尚未分配或为空时先分配。
     * @param newCapacity 环形槽数
     */
    public fun resize(newCapacity: Int) {
        if (::mItems.isInitialized) {
            if (this.mItems.size == 0) {
                allocateItems(newCapacity)
            }
        } else {
            allocateItems(newCapacity)
        }
        // Capacity is updated even when the slots already exist, so the ring can be shorter than
        // the slot list.
        this.capacity = newCapacity
    }
}
