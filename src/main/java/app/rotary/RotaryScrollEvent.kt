/*
 * Immutable value for one rotary scroll: vertical and horizontal pixel deltas plus an uptime
 * timestamp. Two events are equal when all three fields match. hashCode folds the same three
 * fields with factor 31, so equal events hash alike. toString is the only place the private fields
 * are exposed.
 */
package app.rotary

class RotaryScrollEvent(
  private val verticalScrollPixels: Float,
  private val horizontalScrollPixels: Float,
  private val uptimeMillis: Long
) {
  override fun equals(other: Any?): Boolean = other is RotaryScrollEvent &&
      other.verticalScrollPixels == verticalScrollPixels &&
      other.horizontalScrollPixels == horizontalScrollPixels &&
      other.uptimeMillis == uptimeMillis
  override fun hashCode(): Int {
    var result = verticalScrollPixels.hashCode()
    result = 31 * result + horizontalScrollPixels.hashCode()
    result = 31 * result + uptimeMillis.hashCode()
    return result
  }

  override fun toString(): String {
    return "RotaryScrollEvent(" +
            "verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis" +
            ")"
  }
}
