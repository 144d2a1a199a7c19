/*
 * Keeps the current InputMode in Compose MutableState. Composables that read inputMode recompose
 * when setInputMode stores a different value.
 */
package compose.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State holder for [InputMode].
 */
class InputModeState(
    inputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeHolder {
    private val inputModeState: MutableState<InputMode> = mutableStateOf(inputMode)

    override val inputMode: InputMode
        get() = inputModeState.value

    /**
     * The assignment is written straight to the state. An equal value does not trigger
     * recomposition, because mutableStateOf compares values structurally by default.
     */
    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
