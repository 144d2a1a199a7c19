/*
 * Declares an empty internal class, visible only within this module.
 */
package app.util3

internal class Placeholder
