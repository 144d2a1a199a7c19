package messagemodel

/**
 * Whether the user has blocked the messages of one column.
 */
data class ColumnBlockSetting(
    val id: String,
    private val title: String,
    val blocked: Boolean,
) {
    fun getTitle(): String = title

    fun isBlocked(): Boolean = blocked
}
