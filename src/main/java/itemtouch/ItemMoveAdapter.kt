package itemtouch

/**
 * An adapter whose rows can be dragged to a new position (ItemMoveCallback hands it the moves).
 */
interface ItemMoveAdapter {

    /** Moves the row at [fromPosition] to [toPosition]; true when the move was made. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
