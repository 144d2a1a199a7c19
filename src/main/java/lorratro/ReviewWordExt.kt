/*
 * Tells whether more review-word pages remain after the current one.
 */
package lorratro

import com.solvilix.biz.tp.words.common.api.cet.model.ReviewWordWrapper

fun ReviewWordWrapper.hasMorePages(): Boolean {
    // For example, page 2 with ipp 20 covers 40 items, and 40 < 45 gives true.
    return page * ipp < total
}
