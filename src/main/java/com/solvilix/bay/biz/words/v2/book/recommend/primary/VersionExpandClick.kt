package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.runtime.MutableState

/** Toggles a textbook version section; opening one is tracked before it expands. */
internal class VersionExpandClick(
    private val isOpen: Boolean,
    private val section: PrimaryTextbookSection,
    private val expanded: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // Only opening is tracked, and isLocalTop depends on an exact match with the badge text.
        if (!isOpen) {
            PrimaryTracker.trackTextbookVersionSelect(
                version = section.version.title,
                isLocalTop = section.version.badge == "本地常用",
            )
        }
        // isOpen is captured at construction, so a stale instance acts on that value. Removing an
        // absent id or adding a present one leaves the set unchanged.
        expanded.value = if (isOpen) {
            expanded.value - section.version.id
        } else {
            expanded.value + section.version.id
        }
    }
}
