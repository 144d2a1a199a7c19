package app.event3

/**
 * Invoked on the main thread with the event already cast to T.
 */
interface EventObserver<T : ObservableEvent> {
    fun onEvent(event: T)
}
