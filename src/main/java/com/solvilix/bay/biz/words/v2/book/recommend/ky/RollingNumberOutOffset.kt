/*
 * Negates the measured size, so outgoing content ends one full height above.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

internal object RollingNumberOutOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = -fullWidth
}
