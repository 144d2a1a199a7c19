package com.solvilix.bay.biz.words.v2.study.quick.action

/**
 * Encapsulates the threshold decisions of [SwipeAction].
 */
object QuickWordSwipeDecision {

    enum class Direction {
        Left,
        Right
    }

    sealed class SwipeAction {
        data class Perform(val direction: Direction) : SwipeAction()
        data class Reveal(val direction: Direction) : SwipeAction()
        object Idle : SwipeAction()
    }

    /**
     * Resolve the swipe action for the current [offset], returning [SwipeAction.Idle] when the
     * offset points to the side opposite the given [direction].
     */
    fun resolveAction(
        offset: Float,
        direction: Direction?
    ): SwipeAction {
        // A null direction skips both guards, so offsets of either sign are resolved.
        if (direction == Direction.Left && offset > 0f) {
            return SwipeAction.Idle
        }
        if (direction == Direction.Right && offset < 0f) {
            return SwipeAction.Idle
        }

        return when {
            // Perform thresholds are checked before Reveal ones, so a far swipe is never reported
            // as Reveal; e.g. -300 gives Perform(Left), -100 Reveal(Left), -20 Idle.
            offset <= -256f -> SwipeAction.Perform(Direction.Left)
            offset >= 256f -> SwipeAction.Perform(Direction.Right)
            offset <= -48f -> SwipeAction.Reveal(Direction.Left)
            offset >= 48f -> SwipeAction.Reveal(Direction.Right)
            else -> SwipeAction.Idle
        }
    }

    /**
     * Returns whether [currentOffset] has moved more than 4 units away from [lastOffset],
     * against the given [direction].
     */
    fun isSwipeConfirmed(
        currentOffset: Float,
        lastOffset: Float,
        direction: Direction?
    ): Boolean {
        return when (direction) {
            // The margin is strict: with lastOffset -100, -95 confirms a left swipe but -96 does
            // not.
            Direction.Left -> currentOffset > lastOffset + 4f
            Direction.Right -> currentOffset < lastOffset - 4f
            null -> false
        }
    }
}
