/*
 * Checks whether a tag, or any tag in a list, exactly equals one fixed string. A null tag, a null
 * list or an empty list gives false.
 */
package app.tags

object TagCheckerAlt {
    private const val TAG_ALT = "bbohes"

    @JvmStatic
    public fun isAltTag(tag: String?): Boolean {
        return TAG_ALT == tag
    }

    @JvmStatic
    public fun containsAltTag(tags: List<String>?): Boolean {
        if (tags == null) {
            return false
        }
        if (tags.isEmpty()) {
            return false
        }
        // Returns as soon as one element matches, so the rest of the list is not scanned.
        for (t in tags) {
            if (isAltTag(t)) {
                return true
            }
        }
        return false
    }
}
