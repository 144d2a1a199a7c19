/*
 * Exact-match checks for two fixed strings, each with a single-tag test and a list test that
 * returns true at the first matching element. The list parameters are non-null, so callers must
 * pass a list.
 */
package app.tags

object TagCheckerPrimary {
    private const val TAG_PRIMARY = "zkvse"

    @JvmStatic
    public fun isPrimaryTag(tag: String?): Boolean {
        return TAG_PRIMARY == tag
    }

    @JvmStatic
    public fun containsPrimaryTag(tags: List<String>): Boolean {
        if (tags.isEmpty()) {
            return false
        }
        for (t in tags) {
            if (isPrimaryTag(t)) {
                return true
            }
        }
        return false
    }

    private const val TAG_SECONDARY = "ksxwl"

    @JvmStatic
    public fun isSecondaryTag(tag: String?): Boolean {
        return TAG_SECONDARY == tag
    }

    @JvmStatic
    public fun containsSecondaryTag(tags: List<String>): Boolean {
        if (tags.isEmpty()) {
            return false
        }
        for (t in tags) {
            if (isSecondaryTag(t)) {
                return true
            }
        }
        return false
    }
}
