package app.garsavik

/**
 * Lookup of vocab text to its root. findRoot returns null for unknown or rootless text.
 */
class VocabTagMap {
    val roots = mutableMapOf<String, String?>()

    fun findRoot(text: String): String? = roots[text]
}
