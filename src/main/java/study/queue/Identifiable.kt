/*
 * Declares the string id required of every QueueSnapshot item type.
 */
package study.queue

interface Identifiable {
    val id: String
}
