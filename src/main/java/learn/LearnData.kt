/*
 * Carries a list of ItemData with an index and a total.
 */
package learn

data class LearnData(
    val index: Int,
    val items: List<ItemData>,
    val total: Int
)
