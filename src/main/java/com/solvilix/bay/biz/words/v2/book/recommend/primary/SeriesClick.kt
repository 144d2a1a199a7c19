/*
 * Holds one series and, when invoked, passes it to the series-click callback.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal class SeriesClick(
    private val onSeriesClick: (PrimarySeries) -> Unit,
    private val item: PrimarySeries,
) : () -> Unit {
    override fun invoke() {
        onSeriesClick(item)
    }
}
