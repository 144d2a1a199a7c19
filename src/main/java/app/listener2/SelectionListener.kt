/*
 * Declares a listener type with no members beyond BaseListener.
 */
package app.listener2

interface SelectionListener : BaseListener
