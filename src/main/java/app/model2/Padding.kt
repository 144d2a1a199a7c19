package app.model2

/** Extra space in pixels around a highlighted target; negative values shrink it. */
data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
