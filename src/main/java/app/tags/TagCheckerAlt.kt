package app.tags

private const val TAG_ALT = "bbohes"

public fun isAltTag(tag: String?): Boolean {
    return TAG_ALT == tag
}

/**
 * Also accepts null, which returns false like an empty list.
 */
public fun containsAltTag(tags: List<String>?): Boolean {
    if (tags == null) {
        return false
    }
    if (tags.isEmpty()) {
        return false
    }
    for (t in tags) {
        if (isAltTag(t)) {
            return true
        }
    }
    return false
}
