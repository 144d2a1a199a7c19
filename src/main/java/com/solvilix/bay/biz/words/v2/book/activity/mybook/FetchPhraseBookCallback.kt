/*
 * Callback that captures VIP info and a user phrase book when it is built. When the finished
 * phrase-book units arrive, it passes all three values to the activity's phrase section display.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.helper.CurrentBookUpdateHelper

internal class FetchPhraseBookCallback(private val activity: MyWordBookV2Activity,
                                      private val vip: CurrentBookUpdateHelper.VipInfoCompact,
                                      private val userPhraseBook: BookFissionApi.UserPhraseBook):
    (BookFissionApi.FinishedPhraseBookUnits) -> Unit {
    /**
     * Passes the captured values unchanged, in constructor order, followed by the newly received
     * units.
     */
    override fun invoke(finishedPhraseBookUnits: BookFissionApi.FinishedPhraseBookUnits) {
        activity.showPhraseSection(vip, userPhraseBook, finishedPhraseBookUnits)
    }
}
