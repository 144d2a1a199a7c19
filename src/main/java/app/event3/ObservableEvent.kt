package app.event3

/**
 * Marks the classes that can be posted on EventBus.
 */
interface ObservableEvent
