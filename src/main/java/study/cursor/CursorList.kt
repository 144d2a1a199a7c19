/*
 * Keeps an ordered list of items with a cursor that starts at -1, which means there is no current
 * item yet. moveToNext advances the cursor, and insertNext and insertAtOffset place items relative
 * to it. removeById moves the cursor back when an item at or before it is removed, so the items
 * ahead of it keep their order. snapshot and restoreSnapshot save and replace the list and the
 * cursor together.
 */
package study.cursor

import com.solvilix.bay.biz.words.v2.study.nice.model.InsertOffset
import study.queue.Identifiable
import study.queue.QueueConfig
import study.queue.QueueSnapshot
import kotlin.math.min

/**
 * 带游标的列表
 */
class CursorList<T : Identifiable>(
    private var config: QueueConfig = QueueConfig()
) {
    private val items = ArrayList<T>()
    private var cursor: Int = -1
    /**
     * 添加到集合中
     */
    fun addItems(newItems: List<T>) {
        items.addAll(newItems)
    }

    fun getItems(): List<T> = items.toList()

    /**
     * 获取当前项
     */
    fun getCurrent(): T? {
        val size = items.size
        return if (cursor in 0..size - 1) items[cursor] else null
    }

    fun snapshot(copyItem: (T) -> T): QueueSnapshot<T> {
        // 返回副本防止外部修改
        val copiedItems = items.map(copyItem)
        return QueueSnapshot(copiedItems, cursor)
    }

    fun getCursor() = cursor


    fun hasNext(): Boolean = cursor + 1 < items.size

    /**
     * 在偏移位置插入项
     * 当为【认识】时，在当前项后面的 [config.knownOffset] 位置后插入项
     * 当为【不认识】时，在当前项后面的 [config.unknownOffset] 位置后插入项
     *
     * @param item 要插入的项
     * @param offset 偏移类型
     */
    fun insertAtOffset(item: T, offset: InsertOffset, offsetAfterOnce: Int) {
        val offsetValue = when (offset) {
            InsertOffset.UNKNOWN -> config.unknownOffset
            InsertOffset.KNOWN  -> config.knownOffset
        }
        // The target is capped by both the list size, so add cannot throw, and offsetAfterOnce,
        // then raised to at least 0. For example, with cursor 2, offset 3, size 10 and
        // offsetAfterOnce 4, index 5 is capped to 4.
        val insertIndex = (cursor + offsetValue)
            .coerceAtMost(min(items.size, offsetAfterOnce)).coerceAtLeast(0)
        items.add(insertIndex, item)
    }

    /**
     * 插入项到下一个位置
     */
    fun insertNext(item: T) {
        // The item becomes what moveToNext returns next; the cap at size keeps add in range.
        val insertIndex = (cursor + 1).coerceAtMost(items.size)
        items.add(insertIndex, item)
    }

    /**
     * 基于内部集合移动游标到下一位
     *
     * @return 移动后处于游标位置的项（可能为 null）
     */
    fun moveToNext(): T? {
        if (cursor + 1 >= items.size) {
            // 到达尾部后提前返回
            return null;
        }
        return items[++cursor]
    }

    /**
     * 获取游标下一位的项（不移动游标）
     *
     * @return 游标位置的下一项（可能为 null）
     */
    fun moveToNextItem(): T? {
        val size = items.size
        return if (cursor + 1 in 0..<size) items[cursor + 1] else null
    }

    /**
     * 移除指定id的项
     *
     * @param id 要移除的项的id
     * @return 移除成功返回 true，否则返回 false（不在当前列表中）
     */
    fun removeById(id: String): Boolean {
        val index = items.indexOfFirst { it.id == id }
        if (index == -1) return false

        items.removeAt(index)
        // Removing an item at or before the cursor shifts the later items left, so one step back
        // keeps the same current item. For example, with cursor 3, removing index 1 gives cursor
        // 2. If the current item itself is removed, the previous item becomes current and
        // moveToNext yields the one that followed it.
        if (index <= cursor) {
            cursor = cursor.dec().coerceAtLeast(-1)
        }
        return true
    }

    fun restoreSnapshot(snapshot: QueueSnapshot<T>) {
        items.clear()
        items.addAll(snapshot.items)
        // The cursor is not checked against the new size; getCurrent returns null if it is out of
        // range.
        cursor = snapshot.cursor
    }
}
