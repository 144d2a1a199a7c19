package app.tags

private const val TAG_PRIMARY = "zkvse"

/**
 * The constant is compared on the left, so a null tag returns false.
 */
public fun isPrimaryTag(tag: String?): Boolean {
    return TAG_PRIMARY == tag
}

/**
 * True if any element matches. An empty list returns false.
 */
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

public fun isSecondaryTag(tag: String?): Boolean {
    return TAG_SECONDARY == tag
}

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
