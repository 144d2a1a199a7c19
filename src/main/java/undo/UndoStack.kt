package undo

/**
 * Last in, first out: the states saved before each step, taken back one by one on undo.
 */
class UndoStack<T> {
    private val items = ArrayDeque<T>()

    operator fun plusAssign(item: T) {
        items.addLast(item)
    }

    /** The latest saved state, or null when there is none. */
    fun pop(): T? = items.removeLastOrNull()

    fun isEmpty(): Boolean = items.isEmpty()

    fun clear() = items.clear()
}
