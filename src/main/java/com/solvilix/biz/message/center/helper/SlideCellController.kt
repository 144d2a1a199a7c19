package com.solvilix.biz.message.center.helper

/**
 * Keeps at most one [SlideCellLayout] open: opening one closes the one open before.
 */
class SlideCellController private constructor() {

    private var openCell: SlideCellLayout? = null

    fun onOpened(cell: SlideCellLayout) {
        if (openCell !== cell) openCell?.close()
        openCell = cell
    }

    fun onClosed(cell: SlideCellLayout) {
        if (openCell === cell) openCell = null
    }

    fun isOpen(): Boolean = openCell != null

    /** Whether the screen point lies inside the open cell. */
    fun isTouchInside(rawX: Float, rawY: Float): Boolean = openCell?.containsScreenPoint(rawX, rawY) == true

    fun closeAll() {
        openCell?.close()
        openCell = null
    }

    companion object {
        private val instance = SlideCellController()

        @JvmStatic
        fun getInstance(): SlideCellController = instance
    }
}
