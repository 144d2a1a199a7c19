package app.listener2

/**
 * Common marker of the listener types in this package.
 */
interface BaseListener
