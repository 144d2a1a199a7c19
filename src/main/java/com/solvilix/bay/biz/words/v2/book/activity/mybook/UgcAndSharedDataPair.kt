package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi

/**
 * Combiner that joins a UGC switch result and shared data into one Pair, with the switch as first.
 */
object UgcAndSharedDataPair : (BookFissionApi.UgcSwitch, BookFissionApi.SharedData) -> Pair<BookFissionApi.UgcSwitch, BookFissionApi.SharedData> {
    override fun invoke(ugcSwitch: BookFissionApi.UgcSwitch, data: BookFissionApi.SharedData) =
        ugcSwitch to data
}
