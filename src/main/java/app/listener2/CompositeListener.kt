/*
 * Declares an EventListener subtype with a nested subtype that also extends EventListener.
 */
package app.listener2

interface CompositeListener : EventListener {
    interface NestedListener : EventListener
}
