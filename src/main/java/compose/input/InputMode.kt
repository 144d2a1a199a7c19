/*
 * Wraps an Int mode code without boxing. Code 1 is Touch and code 2 is Keyboard; toString prints
 * "Error" for any other code.
 */
package compose.input

@JvmInline
value class InputMode(val rawValue: Int) {
    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }

    override fun toString() = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }
}
