package app.model2

/**
 * The states a highlight guide is tied to: a guide's constraints list the outcomes in which it
 * may stay on screen.
 */
sealed class Outcome {
    /** This outcome itself, for callers that reach the objects through `instance`. */
    val instance: Outcome get() = this

    object Visible : Outcome()
    object Cancelled : Outcome()
    object Loading : Outcome()
    object Success : Outcome()
    object Paused : Outcome()
}
