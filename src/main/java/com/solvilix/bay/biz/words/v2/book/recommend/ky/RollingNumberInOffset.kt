/*
 * Returns the measured size unchanged; a positive y starts incoming content one full height below.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

internal object RollingNumberInOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
