/*
 * Callback interface that receives events of its registered type.
 */
package app.event3

fun interface EventObserver<T : ObservableEvent> {
    fun onEvent(event: T)
}
