/*
 * Four memory states with a byte encoding; toByte and fromByte round-trip each state through codes
 * 0 to 3.
 */
package review.state

sealed class MemoryState {

    data object Unlearn : MemoryState()
    data object Fail : MemoryState()
    data object Test : MemoryState()
    data object Success : MemoryState()

    fun toByte(): Byte = when (this) {
        Unlearn -> 0
        Fail -> 1
        Test -> 2
        Success -> 3
    }.toByte()

    companion object {
        // Inverse of toByte; any byte outside 0 to 3 throws IllegalArgumentException instead of
        // falling back.
        fun fromByte(value: Byte): MemoryState = when (value.toInt()) {
            0 -> Unlearn
            1 -> Fail
            2 -> Test
            3 -> Success
            else -> throw IllegalArgumentException("Unknown DFA state byte: $value")
        }
    }
}
