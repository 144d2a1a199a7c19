package app.listener2

/**
 * Marker of listeners that receive events.
 */
interface EventListener
