/*
 * An immutable value that carries one scene number, with data-class equality.
 */
package app.walkman.lexicon

data class SleepSenseChange(
    val scene: Int
)
