/*
 * Maps four known ratio strings to display labels, giving null for null or unknown ratios, and
 * recognises the review-only ratio.
 */
package app.ratio

object RatioLabels {
    @JvmStatic
    fun getLabel(ratio: String?): String? {
        return ratio?.let { labels[it] }
    }

    @JvmStatic
    fun isReviewOnly(ratio: String?): Boolean {
        return ratio == "只复习"
    }

    private val labels = mapOf(
        "1:1" to "轻复习",
        "1:2" to "均衡",
        "1:3" to "推荐",
        "1:4" to "强复习"
    )
}
