package compose.input

/**
 * Holds the current [InputMode].
 */
interface InputModeHolder {
    val inputMode: InputMode
}
