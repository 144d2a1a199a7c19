package layout

/**
 * Layout fit mode
 */
object LayoutMode {
    /** The one instance, for Java callers that reach the members through it. */
    @JvmField
    val instance: LayoutMode = this

    private var largeScreen: Boolean = false


    fun  getMaxColumns(): Int {
        // Large screens get fewer columns (1 to 3) than other screens (2 to 5).
        return when (largeScreen) {
            true -> 3
            false -> 5
        }
    }

    fun getMinColumns(): Int{
        return when (largeScreen) {
            true -> 1
            false -> 2
        }
    }

    fun setLargeScreen(isLargeScreen: Boolean) {
        largeScreen = isLargeScreen
    }
}
