package app.garsavik

/**
 * Maps each vocab tag's enclosed text to its root attribute. A repeated text overwrites the
 * earlier entry, and a missing attribute stores null.
 */
internal class VocabTagHandler(
    private val tags: VocabTagMap
) : GarsaVikParser() {

    override fun onVocab(
        text: CharSequence,
        start: Int,
        end: Int,
        attributes: Map<String, String>
    ) {
        tags.roots[text.subSequence(start, end).toString()] = attributes["root"]
    }
}
