/*
 * Holds one fixed string value in an otherwise empty class.
 */
package app.skip

class SkipText {

    val skipValue: String = "skip"
}
